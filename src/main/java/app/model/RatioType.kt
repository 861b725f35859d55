/*
 * A plain holder whose fields start as null; getType returns the value field unchanged.
 */
package app.model

/** One entry of the results period spinner: its label and its period in months ("3", "6", "12"). */
class RatioType {
    var name: String? = null
    var value: String? = null

    /** The period, as RatioTypeSelectionListener reads it. */
    fun getType() = value
}
