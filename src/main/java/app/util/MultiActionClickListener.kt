/*
 * On click, type 0 dismisses the held listener as a Dialog. The cast throws ClassCastException if
 * the listener is not a Dialog.
 */
package app.util

import android.app.Dialog
import android.view.View
import app.screen.StockDetailFragment as AboutUsFragment

class MultiActionClickListener(val listener : View.OnCreateContextMenuListener, val type : Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when(type){
            0 -> (listener as Dialog).dismiss()
            else -> {
                val i = (listener as AboutUsFragment)
            }

        }

    }


}
