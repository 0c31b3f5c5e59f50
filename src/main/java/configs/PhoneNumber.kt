/*
 * Serializable phone number with display and dialing strings, each nullable and null when missing
 * from input.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.PhoneNumber")
data class PhoneNumber(val display: String? = null, val dialing: String? = null)
