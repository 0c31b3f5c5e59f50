/*
 * Lists time units from seconds up to years, used by MFAConfiguration's code validity.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.TimeUnit")
enum class TimeUnit {
    SECOND,
    MINUTE,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
