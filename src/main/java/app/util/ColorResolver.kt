/*
 * ContextCompat picks the call that fits the platform version; an unknown resource id throws
 * Resources.NotFoundException.
 */
package app.util

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resolves a colour resource for the current theme.
 */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
