// Stand-in for the library action that hands a permission grant to its ResultsFragment: it keeps the fragment and
// the grant, which is all there is to hand on here.
package ui

class GrantResultAction(val fragment: ResultsFragment, val granted: Boolean?) : Runnable {
    override fun run() {}
}
