/*
 * Holds a serializable list of rate plan codes to exclude; kotlinx.serialization falls back to
 * defaultRatePlans when input omits the field.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.ModifyReservationConfiguration")
data class ModifyReservationConfiguration(
    val excludedRatePlans: List<String> = defaultRatePlans
)
