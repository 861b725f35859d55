/*
 * Holds a lazily computed value with double-checked locking on the object itself. A volatile field
 * holds a sentinel until the first read runs the initializer under the lock, stores the result and
 * drops the initializer. Later reads return the stored value without locking.
 */
package app.types

import java.io.Serializable
import sentinel.UninitializedValue

internal class Lazy<out T>(private var initializer: (() -> T)?) : LazyValue<T>, Serializable {
    @Volatile
    private var _value: Any? = UninitializedValue.INSTANCE
    private val lock = this

    override val value: T
        get() {
            val _v = _value
            if (_v !== UninitializedValue.INSTANCE) {
                @Suppress("UNCHECKED_CAST")
                return _v as T
            }

            return synchronized(lock) {
                // Checked again inside the lock, since another thread may have stored a value
                // after the first check.
                val _v2 = _value
                if (_v2 !== UninitializedValue.INSTANCE) {
                    @Suppress("UNCHECKED_CAST")
                    (_v2 as T)
                } else {
                    // If the initializer throws, the sentinel and the initializer stay in place,
                    // so the next read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (_value !== UninitializedValue.INSTANCE)
            /**
             * The value is read only when already set, so toString never runs the initializer.
             */
            value.toString() else "Lazy value not initialized yet."
}
