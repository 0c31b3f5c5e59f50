package checkin.state

import chi.mobile.model.ZonedDateTime

/**
 * A group of arrival times shown together on the check-in arrival screen. Groups before the
 * hotel's check-in start are Standard (or Early), later ones Extended; a hotel without a fixed
 * check-in time gets Unrestricted groups. Unavailable groups are shown but can't be picked.
 *
 * @property [label] – Title of the group, null for none.
 * @property [preselectedId] – Id of the arrival time scrolled into view while nothing is selected.
 */
sealed class SlotGroup {
    abstract val arrivalTimes: List<ArrivalTime>
    open val label: String? = null
    open val preselectedId: String? = null

    /** Groups whose arrival times the guest can pick. */
    sealed class Selectable : SlotGroup()

    data class Early(
        override val arrivalTimes: List<ArrivalTime>,
        override val preselectedId: String? = null,
    ) : Selectable()

    data class Standard(
        override val arrivalTimes: List<ArrivalTime>,
        override val preselectedId: String? = null,
    ) : Selectable()

    /** Times from the check-in start on. */
    data class Extended(
        override val arrivalTimes: List<ArrivalTime>,
        val checkInStart: ZonedDateTime,
        override val preselectedId: String? = null,
    ) : Selectable()

    /** Times of a hotel that takes arrivals at any hour; the later group carries the check-in start. */
    data class Unrestricted(
        override val arrivalTimes: List<ArrivalTime>,
        val checkInStart: ZonedDateTime? = null,
        override val preselectedId: String? = null,
    ) : Selectable()

    data class Unavailable(
        override val arrivalTimes: List<ArrivalTime>,
        override val label: String? = null,
    ) : SlotGroup()
}
