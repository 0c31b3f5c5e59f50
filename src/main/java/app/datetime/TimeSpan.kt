package app.datetime

/**
 * A point that is ordered by its distance to other points.
 */
interface TimeSpan : GuestDetailFields, Comparable<TimeSpan> {

    /**
     * Returns the distance between this point and [other].
     */
    fun between(other: TimeSpan): Long

    /**
     * Compares the distance to [other] with the zero distance.
     */
    override fun compareTo(other: TimeSpan): Int {
        // Order depends only on between(other) compared with the zero distance.
        return TimeDistance.compare(between(other), TimeDistance.zero())
    }
}
