package app.extensions

import android.widget.Spinner

/** Starts the spinner on its first entry, the period the results screen opens with. */
fun Spinner.applySpinner() = setSelection(0, false)
