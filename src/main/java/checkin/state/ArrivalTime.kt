package checkin.state

import chi.mobile.model.ZonedDateTime

/**
 * One arrival time the guest can pick on the check-in arrival screen.
 *
 * @property [id] – Identifies the slot, so a section's preselectedId can point at it.
 * @property [label] – Time shown on the option, hour and am/pm on two lines.
 * @property [description] – The same time on one line, read by screen readers.
 * @property [usesFormattedLabel] – True for the last slot of the day, whose label is shown
 * through the "or later" format.
 */
data class ArrivalTime(
    val id: String,
    val zonedDateTime: ZonedDateTime,
    val label: String,
    val description: String,
    val usesFormattedLabel: Boolean = false,
) {
    companion object {
        fun create(zonedDateTime: ZonedDateTime, usesFormattedLabel: Boolean = false): ArrivalTime =
            ArrivalTime(
                id = zonedDateTime.toString(),
                zonedDateTime = zonedDateTime,
                label = zonedDateTime.format("h:mm\na").lowercase(),
                description = zonedDateTime.format("h:mm a"),
                usesFormattedLabel = usesFormattedLabel,
            )
    }
}
