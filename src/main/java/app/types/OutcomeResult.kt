/*
 * Wraps one stored value that is either a success value held directly or a Failure around a
 * throwable. exceptionOrNull tells the two apart by checking for the Failure type.
 */
package app.types

import java.io.Serializable

@JvmInline
value class OutcomeResult<out T: Any?> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
): Serializable {

    @PublishedApi
    internal class Failure(
        @JvmField
        val exception: Throwable
    ): Serializable {

        /**
         * Two Failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    /** Returns the exception if this outcome is a failure, `null` otherwise.
     */
    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception
}
