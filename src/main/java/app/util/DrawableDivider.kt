/*
 * Draws the divider drawable below each attached RecyclerView child except the last, spanning the
 * width between the list's left and right padding.
 */
package app.util

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawableDivider(
    val divider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var left = parent.paddingLeft
        var right = parent.width - parent.paddingRight
        // Stops one short of childCount, so with 5 attached children only 4 dividers are drawn.
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            // A null divider gives zero height, and nothing is drawn.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            if (divider != null) {
                divider.setBounds(left, top, right, bottom)
            }
            if (divider != null) {
                divider.draw(c)
            }
        }
    }
}
