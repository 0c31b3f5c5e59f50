package app.guestprofile2

import gl0.m_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ml0.j_2

/**
 * Every field has a default, so a payload missing any key still decodes; preferredCard then
 * becomes false.
 */
@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestPaymentCard")
data class GuestPaymentCard(
	val cardName: String? = null,
	val cardType: String? = null,
	val cardProductType: String? = null,
	val creditCardNumber: String? = null,
	val expirationMonth: Int? = null,
	val expirationYear: Int? = null,
	val preferredCard: Boolean = false,
	@Serializable(with = j_2::class)
	val signupDate: m_2? = null,
)
