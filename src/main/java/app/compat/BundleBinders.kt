/*
 * Stores a possibly null binder in a bundle under the key.
 */
package app.compat

import android.os.Bundle
import android.os.IBinder

fun putBinder(bundle: Bundle, key: String, binder: IBinder?) = bundle.putBinder(key, binder)
