package schedule

import kotlinx.datetime.LocalTime

/**
 * A picked time of day: either the whole day (isAllDay, any stored time is then ignored) or a
 * clock time; time is null while none has been picked.
 */
data class TimeSelection(
    val time: LocalTime? = null,
    val isAllDay: Boolean = false,
)
