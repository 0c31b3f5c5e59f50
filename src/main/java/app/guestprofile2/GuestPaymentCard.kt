/*
 * Models a guest's stored payment card for kotlinx serialization; every field defaults to null
 * except preferredCard, which defaults to false.
 */
package app.guestprofile2

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.LocalDateIso8601Serializer

/**
 * The serial name is fixed apart from the Kotlin package, and signupDate is read and written as
 * ISO-8601 date text.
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
	@Serializable(with = LocalDateIso8601Serializer::class)
	val signupDate: LocalDate? = null,
)
