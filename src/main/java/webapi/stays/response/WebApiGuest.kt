/*
 * Guest record from a stay response, encoded and decoded by kotlinx.serialization.
 */
package webapi.stays.response

import kotlinx.serialization.Serializable
import webapi.model.Address2

/**
 * Only guestId and names are required; absent optional fields decode as null.
 */
@Serializable
data class WebApiGuest(
    val guestId: String,
    val firstName: String,
    val lastName: String,
    val loyaltyProgramId: String? = null,
    val loyaltyAccountNumber: String? = null,
    val address: Address2? = null,
    val email: String? = null,
    val homePhone: String? = null
)
