package app.result

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A contract pairing the Intent that launches an activity with the parsing of its result.
 */
abstract class ResultContract<I, O> {
    /**
     * Creates the Intent that launches the activity for [input].
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts the Intent and result code returned by the activity into output data.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Returns a result that is available without launching the activity, or null if there is none.
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? {
        // With this default, callers always launch the activity unless a subclass overrides it.
        return null
    }

    /**
     * A wrapper for a result value produced without launching the activity.
     */
    class SynchronousResult<T>(
        val value: T
    )
}
