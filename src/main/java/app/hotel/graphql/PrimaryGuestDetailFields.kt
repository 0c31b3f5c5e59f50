/*
 * Describes the primary guest as a GraphQL fragment result; name, email, loyalty details and
 * contact lists are required, while guest ID and account status may be null.
 */
package app.hotel.graphql

import booking.request.AccountMatchStatus
import booking.request.OnlineAccountStatus2
import com.apollographql.apollo.api.Fragment

/**
 * The phones and addresses lists are non-null but may hold null entries.
 */
data class PrimaryGuestDetailFields(
	val firstName: String,
	val lastName: String,
	val email: String,
	val phones: List<Phone?>,
	val addresses: List<Address2?>,
	val loyaltyDetails: LoyaltyDetails,
	val guestId: String?,
	val accountStatusInfo: AccountStatusInfo?,
) : Fragment.Data {
	data class AccountStatusInfo(
		val accountMatchStatus: AccountMatchStatus?,
		val onlineAccountStatus: OnlineAccountStatus2?,
	)

	data class Phone(
		val number: String,
		val type: String,
	)

	/**
	 * Only line1, city, country, preferred and type are required.
	 */
	data class Address2(
		val line1: String,
		val line2: String?,
		val line3: String?,
		val city: String,
		val county: String?,
		val subdivision: String?,
		val postalCode: String?,
		val country: String,
		val preferred: Boolean,
		val type: String,
	)

	data class LoyaltyDetails(
		val accountNumber: String,
		val programCode: String,
		val status: String?,
	)
}
