/*
 * Dismisses the dialog, then opens the app's Play Store details page through an ACTION_VIEW intent
 * built from the package name. Any failure to start that activity is only printed.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalrotra.stockscreener.view.activity.MainActivity

class RateAppClickListener(val dialog: Dialog, context: MainActivity) :
    View.OnClickListener {
    val context: Activity = context

    override fun onClick(v: View?) {
        dialog.dismiss()
        try {
            val intent = Intent("android.intent.action.VIEW")

            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
