// Stand-in for a library fragment's activity-result glue (the ui.ResultsFragment that the app's result callbacks
// hand their results to): it runs the action it is handed.
package ui

interface ResultsFragment {
    fun runAction(action: Runnable)
}
