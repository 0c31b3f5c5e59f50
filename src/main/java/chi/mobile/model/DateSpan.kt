/*
 * Serializable pair of instants whose JSON fields are named startDate and endDate; nothing checks
 * that start comes before end.
 */
package chi.mobile.model

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.model.DateSpan")
data class DateSpan(
    @SerialName("startDate")
    val start: Instant,
    @SerialName("endDate")
    val end: Instant
)

/** Callers name this class DateSpan2. */
typealias DateSpan2 = DateSpan
