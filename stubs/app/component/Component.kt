// Stand-in for the marker interface of the Play-services common helper object that app.util2.NumberFormatter
// is; it declares nothing.
package app.component

interface Component
