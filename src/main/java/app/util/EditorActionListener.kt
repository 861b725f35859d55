/*
 * Sends the SearchEditText's current text to its listener when the keyboard's search action fires,
 * and consumes only that action.
 */
package app.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.dalrotra.stockscreener.utils.SearchEditText

class EditorActionListener(val searchEditText: SearchEditText) :
    OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val searchEditText = searchEditText
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEditText.listener != null) {
                searchEditText.getText().toString()
                searchEditText.listener!!.onQueryChanged(searchEditText.getText().toString())
            }
            return true
        }
        // Other actions return false, so the TextView applies its default handling.
        return false
    }
}
