/*
 * Converts the generated guest-detail query fields into the guest profile model. A single
 * extension walks the nested nullable structure once. Missing strings become empty text and
 * missing lists become empty lists, while the guest id, loyalty status and both account statuses
 * stay nullable.
 */
package app.hotel.mapping

import app.hotel.graphql.GuestDetailFields
import chi.mobile.model.AccountMatchStatus
import chi.mobile.model.BasicAddress
import chi.mobile.model.OnlineAccountStatus2
import guest.profile.AccountStatusInfo
import guest.profile.GuestDetails
import guest.profile.LoyaltyDetails
import guest.profile.Phone
import guest.profile.PrimaryGuest

/**
 * Always returns a fully built profile, even when every source field is absent; names, email,
 * account number and program code then become empty strings.
 */
internal fun GuestDetailFields.toHotelDetails(): GuestDetails {
    // Null whenever any level of the nested guest path is missing, so every read below uses safe
    // calls.
    val guest = guestDetails?.primaryGuest?.primaryGuestDetailFields
    return GuestDetails(
        primaryGuest = PrimaryGuest(
            guestId = guest?.guestId,
            firstName = guest?.firstName ?: "",
            lastName = guest?.lastName ?: "",
            email = guest?.email ?: "",
            phones = guest?.phones?.filterNotNull()?.map { Phone(number = it.number, type = it.type) } ?: emptyList(),
            addresses = guest?.addresses?.filterNotNull()?.map {
                // Null phone and address entries are dropped before mapping, so the output lists
                // never hold nulls.
                BasicAddress(
                    line1 = it.line1,
                    line2 = it.line2,
                    line3 = it.line3,
                    city = it.city,
                    subdivision = it.subdivision,
                    country = it.country,
                    postalCode = it.postalCode,
                    county = it.county,
                )
            } ?: emptyList(),
            accountStatusInfo = AccountStatusInfo(
                accountMatchStatus = guest?.accountStatusInfo?.accountMatchStatus?.name?.let { AccountMatchStatus.fromName(it) },
                onlineAccountStatus = OnlineAccountStatus2.fromName(guest?.accountStatusInfo?.onlineAccountStatus?.name),
            ),
            loyaltyDetails = LoyaltyDetails(
                accountNumber = guest?.loyaltyDetails?.accountNumber ?: "",
                programCode = guest?.loyaltyDetails?.programCode ?: "",
                status = guest?.loyaltyDetails?.status,
            )
        )
    )
}
