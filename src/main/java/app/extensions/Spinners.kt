package app.extensions

import android.widget.Spinner

/**
 * Starts the spinner on its first entry, the period the results screen opens with. The selection
 * is reported at the next layout, so a listener set after this call still receives it.
 */
fun Spinner.applySpinner() = setSelection(0)
