package app.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// --------------------------------------------------------------------------- //
// Generic Observer wrappers
// --------------------------------------------------------------------------- //
internal class CashFlowCallbackObserver(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {
    /**
     * Exposes the wrapped function so equality can compare observers by their function.
     */
    override val functionDelegate: Function1<Any, Unit>
        get() = function

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two observers are equal when they wrap equal functions, even across different observer
        // classes.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Matches equals, which compares only the function.
     */
    override fun hashCode(): Int = function.hashCode()
}
