/*
 * Turns taps on a SearchEditText's compound drawables into actions. A release over the right
 * drawable clears the text. A release over the left drawable sends the current text to the field's
 * listener as a query.
 */
package app.util

import android.view.MotionEvent
import android.view.View
import com.dalrotra.stockscreener.utils.SearchEditText

class DrawableTouchListener(val searchEditText: SearchEditText) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val searchEditText = searchEditText
        var handled = false
        // performClick runs on every event, not only on the release, and a null v throws here.
        v!!.performClick()
        // Action 1 is MotionEvent.ACTION_UP, so only a finger release is tested. Every other
        // action returns false.
        if (event.action == 1) {
            val drawableRight = 2
            val drawableLeft = 0
            // Index 2 of getCompoundDrawables is the right drawable. Its hit zone is its width
            // measured back from the right padding. For example, a width of 500, padding of 20 and
            // icon of 40 gives x from 440 to 480.
            if (searchEditText.getCompoundDrawables().get(drawableRight) != null && event.getX() >= (searchEditText.getWidth() - searchEditText.getCompoundDrawables()
                    .get(drawableRight)!!.bounds.width()
                        - searchEditText.getPaddingRight()) && event.getX() <= searchEditText.getWidth() - searchEditText.getPaddingRight()
            ) {
                //clear text
                searchEditText.setText("")
                handled = true
            } else if (searchEditText.getCompoundDrawables().get(drawableLeft) != null && event.getX() >= searchEditText.getPaddingLeft() && event.getX() <= (searchEditText.getPaddingLeft() +
                        searchEditText.getCompoundDrawables().get(drawableLeft)!!.bounds.width())
            ) {
                if (searchEditText.listener != null) {
                    searchEditText.getText().toString()
                    searchEditText.listener!!.onQueryChanged(searchEditText.getText().toString())
                }
                handled = true
            }
        }
        // Returning true consumes the event, so the view's own touch handling does not see it.
        return handled
    }
}
