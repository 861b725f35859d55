/*
 * Resolves colour resources for callers that have a Context.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colour lookups for the list rows.
 */
object ColorAccess {
    object ColorResolver {
        @JvmStatic
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
