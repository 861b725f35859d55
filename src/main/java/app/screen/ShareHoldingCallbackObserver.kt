/*
 * Same shape as CashFlowCallbackObserver: forwards each ApiResult to the wrapped function and
 * takes equality and hash from it, so wrappers around one function count as the same observer.
 */
package app.screen

import androidx.lifecycle.Observer
import app.result.ApiResult
import kotlin.jvm.internal.FunctionAdapter

internal class ShareHoldingCallbackObserver(private val function: Function1<ApiResult<*>, Unit>) : Observer<ApiResult<*>>, FunctionAdapter {
    override fun getFunctionDelegate(): Function1<ApiResult<*>, Unit>
        = function

    override fun onChanged(value: ApiResult<*>) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
