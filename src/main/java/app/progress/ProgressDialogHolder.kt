/*
 * The dialog and its title and message views are built once, at construction, inside a vertical
 * layout with 48-pixel padding. Callers fill the texts through binding and show the dialog
 * themselves.
 */
package app.progress

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's progress dialog: a spinner, a title and a message, in a dialog whose night mode can
 * be set apart from its activity's.
 */
class ProgressDialogHolder(val context: Activity?, val style: Int) {

    class Binding(val titleView: TextView, val messageView: TextView)

    val binding = Binding(TextView(context), TextView(context))

    val dialog = AppCompatDialog(context).apply {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(binding.titleView)
            addView(binding.messageView)
        })
    }

    val isCustom = true

    val fallbackMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED

    /**
     * Sets the night mode for this dialog alone; passing fallbackMode, MODE_NIGHT_UNSPECIFIED,
     * lets it follow the app's default.
     */
    fun applyMode(mode: Int) {
        dialog.delegate.localNightMode = mode
    }
}
