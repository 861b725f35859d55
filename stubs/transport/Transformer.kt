// Stand-in for Firebase transport's Transformer, as app.callbacks.MultiTypeAdapter implements it: turns a
// value into the bytes (or other form) to send.
package transport

fun interface Transformer {
    fun apply(value: Any?): Any?
}
