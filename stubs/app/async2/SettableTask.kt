// Stand-in for the settable future behind the app/async2 runnables: its Callback carries the future (owner)
// that a posted command completes, with null on success or with the exception it threw.
package app.async2

import callbacks.ResultCallback
import futures.SettableResult

class SettableTask {
    class Callback(@JvmField val owner: SettableResult<Any?>) : ResultCallback
}
