// Stand-in for kotlinx.coroutines' SelectInstance (sealed there) as continuation.ContinuationState implements
// it: a clause tries to select it with its result; the context is that of the selecting coroutine.
package continuation

import contexts.ExecutionContext

interface SelectionTarget {
    fun trySelect(clause: Any?, result: Any?): Boolean

    fun getContext(): ExecutionContext?
}
