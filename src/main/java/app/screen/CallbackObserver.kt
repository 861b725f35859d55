/*
 * Adapts a Kotlin function that takes an ApiResult into a LiveData Observer and forwards each
 * emitted value to it. Equality and hash follow the wrapped function, so LiveData treats two
 * wrappers around equal callbacks as the same observer.
 */
package app.screen

import androidx.lifecycle.Observer
import app.result.AnyApiResult as ApiResult
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback:Function1<ApiResult, Unit>) : Observer<ApiResult>, FunctionAdapter {
    override fun onChanged(t: ApiResult) {
        callback.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*>
        = callback

}
