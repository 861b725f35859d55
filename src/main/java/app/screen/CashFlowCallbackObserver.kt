/*
 * Adapts a Kotlin function to a LiveData Observer of ApiResult, passing each emitted value
 * straight to that function. Equality and hash come from the wrapped function, so two wrappers
 * around one function count as the same observer.
 */
package app.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.result.ApiResult

// --------------------------------------------------------------------------- //
// Generic Observer wrappers
// --------------------------------------------------------------------------- //
internal class CashFlowCallbackObserver(private val function: Function1<ApiResult<*>, Unit>) : Observer<ApiResult<*>>, FunctionAdapter {
    override fun getFunctionDelegate(): Function1<ApiResult<*>, Unit>
        = function

    override fun onChanged(value: ApiResult<*>) {
        function.invoke(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
