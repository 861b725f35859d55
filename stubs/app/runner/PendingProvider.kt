// Stand-in for Firebase components' OptionalProvider as app.runner.QuartersRunnable completes it: a provider
// whose delegate is EMPTY until the real one arrives; the handler waiting for it is then told, once.
package app.runner

import inject.Provider

class PendingProvider<T>(@JvmField var handler: Handler<T>?) : Provider<T> {
    @JvmField
    var delegate: Provider<T> = EMPTY as Provider<T>

    override fun get(): T = delegate.get()

    fun interface Handler<T> {
        fun handle(provider: Provider<T>)
    }

    companion object {
        @JvmField
        val EMPTY: Provider<Any?> = Provider { null }
    }
}
