package app.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult as a_2

/**
 * A [ResultContract] that launches the given Intent as is and wraps the returned Intent and result code.
 */
class PassThroughContract : ResultContract<Intent, a_2>() {

    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        // The caller's Intent is returned unchanged, with its extras and flags as given.
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        // The result code and Intent, even a null one, are wrapped without checks.
        return a_2(resultCode, intent)
    }
}
