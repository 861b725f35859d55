// Stand-in for Firebase components' Deferred: a dependency that becomes available later; its DeferredHandler
// is told, with the dependency's Provider, once it is there.
package components

interface Deferred {
    interface DeferredHandler {
        fun onInitialized(provider: Provider)
    }
}
