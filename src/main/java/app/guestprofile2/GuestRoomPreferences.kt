/*
 * Holds a guest's optional room preferences, each null when unset. Hand-written equals and
 * hashCode give value equality by checking all five fields in the same order.
 */
package app.guestprofile2

public data class GuestRoomPreferences(
    val smokingPreference: Boolean? = null,
    val bedPreference: BedType? = null,
    val numberOfBedsPreference: Int? = null,
    val numberOfChildrenPreference: Int? = null,
    val roomLocationPreference: String? = null
) {
    /**
     * Two instances are equal only when all five fields match, with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GuestRoomPreferences) return false

        if (smokingPreference != other.smokingPreference) return false
        if (bedPreference != other.bedPreference) return false
        if (numberOfBedsPreference != other.numberOfBedsPreference) return false
        if (numberOfChildrenPreference != other.numberOfChildrenPreference) return false
        if (roomLocationPreference != other.roomLocationPreference) return false

        return true
    }

    /**
     * Nulls contribute 0, so an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = smokingPreference?.hashCode() ?: 0
        result = 31 * result + (bedPreference?.hashCode() ?: 0)
        result = 31 * result + (numberOfBedsPreference?.hashCode() ?: 0)
        result = 31 * result + (numberOfChildrenPreference?.hashCode() ?: 0)
        result = 31 * result + (roomLocationPreference?.hashCode() ?: 0)
        return result
    }
}
