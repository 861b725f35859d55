// The range types that app.core.RangeUtils names: IntSpan is kotlin.ranges.IntRange; Progression stands in
// for kotlin.ranges.IntProgression, whose constructor is not public (first, last and step as given).
package app.ranges

typealias IntSpan = IntRange

/**
 * Accepts a zero step and an unreached last, which IntProgression rejects or trims.
 */
class Progression(val first: Int, val last: Int, val step: Int)
