/*
 * On a tab click, moves DurationAdapter's selection here, redraws the old and new rows only if it
 * changed, and always reports the position and durations to the listener.
 */
package app.adapters

import android.view.View

class TabClickListener(private val owner: DurationAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val previous: Int = owner.selectedPosition
        val current: Int = position

        if (previous != current) {
            owner.selectedPosition = current
            owner.notifyItemChanged(previous)
            owner.notifyItemChanged(owner.selectedPosition)
        }

        owner.listener.onDurationSelected(current, owner.durations)
    }
}
