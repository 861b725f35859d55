/*
 * Serves one click listener type for three screens, choosing the behavior by the action code and
 * casting the untyped target to match. Code 0 shows an interstitial ad over a details activity.
 * Code 1 builds and shows a disclaimer dialog for the more fragment. Any other code switches the
 * FII/DII fragment to its yearly view and refetches its data. A target of the wrong type for its
 * code throws ClassCastException when the view is clicked, not when the listener is constructed.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import ads.InterstitialAds
import androidx.core.content.ContextCompat
import app.screen.DismissDialogListener
import app.screen.FiiDiiFragment
import app.screen.MoreFragment
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import dialog.DialogButtonClickListener
import dialog.IosDialog

class MultiClickListener2(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as DetailsTabActivity
                InterstitialAds.showAd(activity)
            }
            1 -> {
                val fragment = target as MoreFragment
                val context = fragment.requireContext()

                // The builder collects the message, the button text and the listener, and the same
                // object then serves as the parameters read while the layout below is filled in
                // and handed to DialogButtonClickListener.
                val alert = IosDialog.Builder(context)
                alert.message = fragment.getString(R.string.disclaimer_info)
                alert.confirmText = fragment.getString(R.string.ok)
                alert.confirmListener = DismissDialogListener()

                val mAlertParams = alert
                val view = LayoutInflater.from(context).inflate(R.layout.ios_dialog, null)
                // The new dialog is stored on the params before they are passed to the confirm
                // button's listener. setCancelable(true) lets a back press dismiss it.
                mAlertParams.dialog = IosDialog(context).apply {
                    setCancelable(true)
                }

                val mTitleView: TextView = view.findViewById(R.id.title)
                val mMessageView: TextView = view.findViewById(R.id.message)
                val mBtnBot1: Button = view.findViewById(R.id.cancel_btn)
                val mBtnBot2: Button = view.findViewById(R.id.confirm_btn)
                val mDivider2: View = view.findViewById(R.id.horizontal_line)
                val mDivider3: View = view.findViewById(R.id.vertical_line)
                val mBtnLayout: View = view.findViewById(R.id.btns_panel)

                // No title is set, so the title view is hidden
                mTitleView.apply {
                    if (TextUtils.isEmpty(null)) {
                        visibility = View.GONE
                    } else {
                        text = null
                    }
                }

                mMessageView.text = mAlertParams.message

                if (mAlertParams.confirmText == null) {
                    mAlertParams.confirmText = context.getText(R.string.ok)
                    mAlertParams.confirmListener = null
                }

                // Only the confirm button is used, so the cancel button and the vertical divider
                // are removed from the button panel.
                mBtnBot1.visibility = View.GONE
                mDivider3.visibility = View.GONE

                // When the text is present, the confirm button is labeled with it and wired to a
                // DialogButtonClickListener built from the same params.
                mAlertParams.confirmText?.let {
                    mBtnBot2.text = it
                    mBtnBot2.setOnClickListener(DialogButtonClickListener(mAlertParams))
                }

                // Limit the dialog height to 80% of the screen
                view.measure(-1, -2)
                val dialogViewHeight = view.measuredHeight
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics().apply {
                    windowManager.defaultDisplay.getMetrics(this)
                }
                // On a screen 2000 px tall, maxHeight is 1600. A dialog measuring 1800 is clamped
                // to 1600, while one measuring 1200 keeps WRAP_CONTENT.
                val maxHeight = (displayMetrics.heightPixels * 0.8).toInt()

                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                if (dialogViewHeight >= maxHeight) {
                    layoutParams.height = maxHeight
                }

                mAlertParams.dialog.setContentView(view, layoutParams)
                mAlertParams.dialog.show()
            }
            else -> {
                // selectedType is updated before fetchData, which receives it as the type argument
                // together with the fragment's current range.
                val fragment = target as FiiDiiFragment

                fragment.selectedType = "Y"

                val binding = fragment.binding

                // The tab background gets colorApp text and the grey_f9fa tint. The yearly button
                // is then marked selected and the daily one cleared.
                binding.tabBackground.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorApp))

                binding.tabBackground.backgroundTintList =
                    fragment.requireContext().getColorStateList(R.color.grey_f9fa)

                fragment.setButtonState(binding.idTvYearly, true)
                fragment.setButtonState(binding.idTvDaily, false)

                fragment.fetchData(
                    fragment.selectedRange,
                    fragment.selectedType
                )
            }
        }
    }
}
