/*
 * Adapts a plain function to a LiveData Observer and forwards each emitted value to it. Equality
 * and hash code follow the wrapped function, so two wrappers of the same function compare equal.
 */
package app.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NewsObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
