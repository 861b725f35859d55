// Stand-in for Firebase components' Provider: hands out the component it holds.
package components

fun interface Provider {
    fun get(): Any?
}
