/*
 * Holds four SMS opt-in flags for a guest phone; each defaults to false, so a flag missing from
 * the input decodes as opted out.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestPhonePreferences")
data class GuestPhonePreferences(
	val sendHotelTypeSMS: Boolean = false,
	val sendMarketingSMS: Boolean = false,
	val sendReservationSMS: Boolean = false,
	val sendChoicePrivilegesSMS: Boolean = false,
)
