/*
 * Cuts a TextView's text to just under two lines and appends a grey bold-italic " ..." suffix, or
 * else resets the view to the full description. It reads lineCount and layout, which only reflect
 * text that has already been laid out. Because it is a Runnable, it can be posted to run after
 * that pass.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrotra.fundamentalscreener.R

class EllipsizeTask(
    private val context: Context,
    private val tvPostTextHidden: TextView,
    private val description: String
) : Runnable {
    override fun run() {
        val context = context
        val tvPostTextHidden = tvPostTextHidden
        val description = description
        try {
            // if the text runs past two lines, cut it near the end of the second line and append " ..."
            var expandText = SpannableStringBuilder(" ...")
            expandText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.grey
                    )
                ), 0, expandText.length, 0
            )
            expandText.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, expandText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (tvPostTextHidden.lineCount > 2) {
                // getLineEnd(1) is the character offset where the second line ends. If that offset
                // is 80, endIndex becomes 76, which leaves room for the four-character suffix; an
                // end of 5 or less is kept whole.
                val end = tvPostTextHidden.layout.getLineEnd(2 - 1)
                var endIndex = end
                if (end > 5) {
                    endIndex = end - 4
                }
                val finalText = SpannableStringBuilder()
                // The cut is taken from the view's current text, not from description.
                finalText.append(SpannableString(tvPostTextHidden.text.toString().substring(0, endIndex)))
                finalText.append(expandText)
                tvPostTextHidden.setText(finalText, TextView.BufferType.SPANNABLE)
            } else {
                tvPostTextHidden.lineCount
                tvPostTextHidden.setText(description)
                tvPostTextHidden.setText(description)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
