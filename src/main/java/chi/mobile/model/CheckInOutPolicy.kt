/*
 * Pairs an optional kotlinx.datetime LocalTime with an unrestricted flag; time may be null.
 */
package chi.mobile.model

import kotlinx.datetime.LocalTime as LocalTime2

data class CheckInOutPolicy(
    val time: LocalTime2?,
    val unrestricted: Boolean
)
