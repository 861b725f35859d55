// Stand-in for the library action that app.callbacks.ResultCallback hands to its ResultsFragment when an
// activity result arrives: it keeps the fragment, which is all there is to hand on here.
package ui

class ResultAction(val fragment: ResultsFragment) : Runnable {
    override fun run() {}
}
