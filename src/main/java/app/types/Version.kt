/*
 * Version made of three components, each limited to 0..255. They are packed into one code that
 * drives ordering, equality and hashing. Only the no-argument constructor is public and builds
 * 1.8.22, exposed as CURRENT.
 */
package app.types

class Version private constructor(private val major: Int, private val minor: Int, private val patch: Int) :
    Comparable<Version> {

    init {
        require(major in COMPONENT_MIN_VALUE..COMPONENT_MAX_VALUE && minor in COMPONENT_MIN_VALUE..COMPONENT_MAX_VALUE && patch in COMPONENT_MIN_VALUE..COMPONENT_MAX_VALUE) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Each component is one base-256 digit, e.g. 1.8.22 gives 1*65536 + 8*256 + 22 = 67606.
     */
    val code: Int = major * MAJOR_MULTIPLIER + minor * MINOR_MULTIPLIER + patch

    constructor() : this(MAJOR, MINOR, PATCH)

    /**
     * Subtraction cannot overflow here, because every code lies between 0 and 16777215.
     */
    override fun compareTo(other: Version) = code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version()

        private const val MAJOR = 1
        private const val MINOR = 8
        private const val PATCH = 22

        private const val COMPONENT_MIN_VALUE = 0
        private const val COMPONENT_MAX_VALUE = 255

        /**
         * 256 * 256 = 65536, so major sits above the full range of minor and patch.
         */
        private const val MAJOR_MULTIPLIER =
            (COMPONENT_MAX_VALUE - COMPONENT_MIN_VALUE + 1) *
                    (COMPONENT_MAX_VALUE - COMPONENT_MIN_VALUE + 1)

        private const val MINOR_MULTIPLIER =
            (COMPONENT_MAX_VALUE - COMPONENT_MIN_VALUE + 1)
    }
}
