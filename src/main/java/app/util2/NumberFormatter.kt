/*
 * Holds assorted helpers: argument checks that throw IllegalArgumentException, a cursor column
 * lookup, a cached instant-app test, clamped rounding and two View helpers. The only shared state
 * is the instant-app cache, keyed by application context, and the reflected mViewFlags field,
 * which is looked up once.
 */
package app.util2

import android.content.Context
import android.database.Cursor
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.component.Component
import app.platform.SdkVersion
import app.token.NamedToken
import com.dalrotra.fundamentalscreener.R
import java.lang.reflect.Field

object NumberFormatter : Component {
    val conditionFalse : NamedToken = NamedToken(5, "CONDITION_FALSE")

    var appContext : Context? = null
    var instantAppCache : Boolean? = null
    var viewFlagsField : Field? = null
    var viewFlagsFieldFetched : Boolean = false

    fun checkNotEmptyWithMessage(string : String?, message : String?) {
        if (string == null || string.isEmpty()) {
            throw IllegalArgumentException(message)
        }
    }
    /**
     * getColumnIndex returns -1 when the column is absent, so the back-quoted name is tried next.
     * For example, order is tried, then `order`, and getColumnIndexOrThrow throws
     * IllegalArgumentException if both are missing.
     */
    fun getColumnIndexSafe(cursor : Cursor, name : String?): Int {
        var size = cursor.getColumnIndex(name)

        // Fall back to the back-quoted column name
        return if (size >= 0) size else cursor.getColumnIndexOrThrow("`" + name + "`")
    }


    /**
     * The cached answer is reused only when the same application context asks again. Any other
     * context clears the cache and recomputes. Synchronization keeps the cached answer and its
     * context in step.
     */
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        var appcontext: Context? = appContext
        if (appContext != null) {
            val applcachevalue = instantAppCache
            if (applcachevalue != null && appcontext === applicationContext) {
                return applcachevalue
            }
        }
        instantAppCache = null
        // When SdkVersion.isAtLeastO holds, PackageManager answers directly. Otherwise the app
        // counts as instant if the InstantAppsRuntime class can be loaded.
        val bool = if (SdkVersion.isAtLeastO()) applicationContext.getPackageManager().isInstantApp() else try {
                context.getClassLoader().
                loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                 true
            } catch (e: ClassNotFoundException) {
                false
            }

        instantAppCache = bool;
        appContext = applicationContext;
        return bool;
    }

    fun checkTrue(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException("Must be true")
        }
    }


    fun checkNotEmpty(string: String?) {
        if (string == null || string.isEmpty()) {
            throw IllegalArgumentException("String must not be empty")
        }
    }


    fun checkNotNull(obj: Any?) {
        if (obj == null) {
            throw IllegalArgumentException("Object must not be null")
        }
    }
    fun checkNotNullWithMessage(message: String?, obj: Any?) {
        if (obj == null) {
            throw IllegalArgumentException(message)
        }
    }

    fun roundToInt(value: Double): Int {
        if (java.lang.Double.isNaN(value)) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        } else {
            // Values beyond Int range clamp to its limits, so 3e9 gives Int.MAX_VALUE and
            // infinities clamp too. Within range, Math.round rounds halves up, so 2.5 gives 3 and
            // -2.5 gives -2.
            return if (value > 2.147483647E9) Int.MAX_VALUE else if (value < -2.147483648E9) Int.MIN_VALUE else Math.round(
                value
            ).toInt()
        }
    }

    fun setViewTreeLifecycleOwner(view: View, viewTreeOwner: LifecycleOwner?) {
        // Stores the owner as a view tag under view_tree_lifecycle_owner, and passing null clears
        // it.
        view.setTag(
            R.id.view_tree_lifecycle_owner,
            viewTreeOwner
        )
    }
    fun setViewFlagsMasked(view: View, `value`: Int) {
        // The reflective lookup of the private mViewFlags field happens once. After a
        // NoSuchFieldException, viewFlagsField stays null and later calls change nothing.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField =
                    View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            viewFlagsFieldFetched = true
        }

        if (viewFlagsField != null) {
            try {
                val field: Int = viewFlagsField!!.getInt(view)
                // -0xd is ~0xC, so bits 0x4 and 0x8 are cleared before value is ORed in. For
                // example, flags 0x0C with value 0x04 become 0x04. An IllegalAccessException
                // leaves the view unchanged.
                viewFlagsField!!.setInt(
                    view,
                    field and -0xd or `value`
                )
            } catch (e: java.lang.IllegalAccessException) {
            }
        }
    }
}
