// Stand-in for kotlinx.coroutines' (internal) Segment: a numbered segment of a segment list.
package segments

abstract class IndexedSegment<S : IndexedSegment<S>>(@JvmField val id: Long)
