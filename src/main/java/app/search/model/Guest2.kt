package app.search.model

import chi.mobile.model.Address2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Guest
 */
@Serializable
@SerialName("chi.mobile.service.stays.model.Guest")
data class Guest2(
    val guestId: String,
    val firstName: String,
    val lastName: String,
    val loyaltyProgramId: String?,
    val loyaltyAccountNumber: String?,
    val address: Address2?,
    val email: String?,
    val phone: String?,
)
