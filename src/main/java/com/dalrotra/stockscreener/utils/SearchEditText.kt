/*
 * Provides a search text field with a search icon on its left and a search key on the soft
 * keyboard. The constructor sets the icon and hands this view to a text watcher, an editor action
 * listener and a drawable touch listener. OnSearchListener declares callbacks for a changed query
 * and for clearing the field.
 */
package com.dalrotra.stockscreener.utils

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.util.DrawableTouchListener
import app.util.EditorActionListener
import app.util.TextWatcherAdapter
import com.dalrotra.fundamentalscreener.R

class SearchEditText : AppCompatEditText {

    interface OnSearchListener {
        fun onQueryChanged(query: String)

        fun onClear()
    }


    @JvmField
    var listener: OnSearchListener? = null

    fun setListener(listener: OnSearchListener?) {
        this.listener = listener
    }

    /**
     * R.attr.editTextStyle is passed as the default style attribute, so the theme's edit text
     * style applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.editTextStyle) {

        // search icon on the left; top, right and bottom drawables stay as they are
        setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this.context, android.R.drawable.ic_menu_search),
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )

        addTextChangedListener(TextWatcherAdapter(this))
        setOnEditorActionListener(EditorActionListener(this))

        setOnTouchListener(DrawableTouchListener(this))
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }


    companion object {

        const val DEFAULT_STATE = 0
    }

}
