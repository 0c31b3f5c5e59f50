/*
 * Pairs a phone number with its SMS preferences; neither has a default, so decoding needs both.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestPhone")
data class GuestPhone(
	val number: String,
	val preferences: GuestPhonePreferences,
)
