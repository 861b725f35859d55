// Stand-in for kotlinx.coroutines' internal Symbol as app.util2.NumberFormatter builds it: a named marker
// object (with the kind number of the merged class) compared by identity.
package app.token

class NamedToken(val kind: Int, val name: String) {
    override fun toString(): String = "<$name>"
}
