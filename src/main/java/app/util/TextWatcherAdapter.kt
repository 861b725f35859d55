/*
 * Only afterTextChanged acts, passing the whole current text once per edit; the other two
 * callbacks stay empty.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import com.dalrotra.stockscreener.utils.SearchEditText

/**
 * Reports every change of the search text to the search field's listener.
 */
class TextWatcherAdapter(val searchEditText: SearchEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // listener is read on each change, so edits made while it is null are dropped, not queued.
        searchEditText.listener?.onQueryChanged(s.toString())
    }
}
