/*
 * Shows a dialog for choosing light, dark or system theme. onCreateView inflates the layout, looks
 * up each required view in turn and wraps them in a MultiViewBinding. It then preselects a radio
 * button from the saved themeMode preference and wires up the radio group and the positive button.
 * The choice is held in a local variable that both listeners capture. It is delivered through
 * listener.onThemeSelected only when the positive button is tapped. listener must be set before
 * that tap, or the tap throws.
 */
package app.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.util.ViewUtils
import app.screener.ui.MultiViewBinding
import com.dalrotra.fundamentalscreener.R

class UiModeDialogFragment : DialogFragment() {
    lateinit var binding: MultiViewBinding
    var listener: ThemeSelectionCallback? = null
    val TAG: String = "UiModeDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.ui_mode_dialog, container, false
        )
        val cardView : CardView = root as CardView
        // id tracks the view currently being looked up. If a lookup returns null, the chain falls
        // through and the exception names that id. For example, if lightModeRadio is missing, the
        // message names lightModeRadio.
        var id : Int
        var binding: RadioButton? = ViewUtils.findChildView(root, R.id.darkModeRadio) as RadioButton?
        id = R.id.darkModeRadio
        if (binding != null) {
            id = R.id.lightModeRadio
            val tmp1 : RadioButton? = ViewUtils.findChildView(root, R.id.lightModeRadio) as RadioButton?
            if (tmp1 != null) {
                id = R.id.systemModeRadio
                val systemModeRadio : RadioButton? = ViewUtils.findChildView(root, R.id.systemModeRadio) as RadioButton?
                if (systemModeRadio != null) {
                    id = R.id.themeRadioGroup
                    val header : RadioGroup? = ViewUtils.findChildView(root, R.id.themeRadioGroup) as RadioGroup?
                    if (header != null) {
                        id = R.id.tvNegative
                        val body : TextView? = ViewUtils.findChildView(root, R.id.tvNegative) as TextView?
                        if (body != null) {
                            id = R.id.tvPositive
                            val footer : TextView? = ViewUtils.findChildView(root, R.id.tvPositive) as TextView?
                            if (footer != null) {
                                this.binding = MultiViewBinding(
                                    cardView,
                                    cardView,
                                    binding,
                                    tmp1,
                                    systemModeRadio,
                                    header,
                                    body,
                                    footer
                                )
                                // A transparent window background lets the card's own shape show.
                                // Flag 2 is FLAG_DIM_BEHIND, and setDimAmount darkens the backdrop
                                // by half.
                                requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                requireDialog().window!!.addFlags(2)
                                requireDialog().window!!.setDimAmount(0.5f)
                                // An absent themeMode reads as empty text and falls to the else
                                // branch, the same as any value other than LightMode or DarkMode.
                                var uiMode = Prefs.factory?.getInstance(requireContext())!!.getStringPref("themeMode")

                                // headerView, bodyView, footerView and actionView are read back
                                // with casts. Each cast throws ClassCastException if the view in
                                // that slot has another type.
                                when(uiMode) {
                                    "LightMode" -> (this.binding.headerView as RadioButton).isChecked = true
                                    "DarkMode" -> (this.binding.binding as RadioButton).isChecked = true
                                    else -> (this.binding.bodyView as RadioButton).isChecked = true
                                }
                                (this.binding.footerView as RadioGroup).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
                                    uiMode = when (i) {
                                        // Only these three ids update uiMode. Any other id returns
                                        // from the lambda and keeps the previous choice.
                                        R.id.darkModeRadio -> "DarkMode"
                                        R.id.lightModeRadio -> "LightMode"
                                        R.id.systemModeRadio -> "SystemMode"
                                        else -> return@OnCheckedChangeListener
                                    }
                                })
                                (this.binding.actionView as TextView).setOnClickListener(View.OnClickListener {
                                    dismiss(
                                    )
                                    // uiMode still holds the saved value unless the group changed
                                    // it. The dialog is dismissed first, then the callback
                                    // receives TAG and the mode.
                                    listener!!.onThemeSelected(TAG, uiMode!!)
                                })
                                return this.binding.root as CardView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. root cannot be null here, because inflate
        // returned it.
        val name = root!!.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Receives the dialog's TAG and LightMode, DarkMode or SystemMode, or the saved string when
     * the user never changed the selection.
     */
    interface ThemeSelectionCallback {
        fun onThemeSelected(tag: String, uiModeType: String)
    }

    /** The callback in the form MoreFragment implements: the chosen mode arrives in onThemeModeSelected. */
    interface Callback : ThemeSelectionCallback {
        fun onThemeModeSelected(infoDialogTAG: String, themeMode: String)

        /**
         * The default forwarding lets an implementer supply only onThemeModeSelected.
         */
        override fun onThemeSelected(tag: String, uiModeType: String) = onThemeModeSelected(tag, uiModeType)
    }
}
