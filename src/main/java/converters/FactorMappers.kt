/*
 * Converts guest profile details into booking types. Bed types become bed preferences, and both
 * primary and other addresses become the same GuestAddress shape. The public extensions only
 * forward to the private mappers below.
 */
package converters

import adapters2.GuestProfileDetails.Address
import adapters2.GuestProfileDetails.OtherAddress
import app.guestprofile2.BedType
import app.guestprofile2.GuestAddress
import booking.request.BedPreference

fun BedType?.toFactorKind(): BedPreference? = mapFactorKind(this)

fun Address.toPrimaryFactor(): GuestAddress = mapPrimaryFactor(this)

fun OtherAddress.toSecondaryFactor(): GuestAddress = mapSecondaryFactor(this)

/**
 * Null and any bed type other than DOUBLE, QUEEN or KING yield null, so callers must handle having
 * no preference.
 */
private fun mapFactorKind(bedType: BedType?): BedPreference? = when (bedType) {
    BedType.DOUBLE -> BedPreference.DOUBLE
    BedType.QUEEN -> BedPreference.QUEEN
    BedType.KING -> BedPreference.KING
    else -> null
}
/**
 * Copies all nine fields one to one, with no trimming or validation.
 */
private fun mapPrimaryFactor(address: Address): GuestAddress = GuestAddress(
    addressType = address.addressType,
    line1 = address.line1,
    line2 = address.line2,
    line3 = address.line3,
    city = address.city,
    county = address.county,
    subdivision = address.subdivision,
    postalCode = address.postalCode,
    country = address.country,
)
/**
 * Uses the same field-for-field copy as the primary mapping, so both address kinds produce
 * interchangeable GuestAddress values.
 */
private fun mapSecondaryFactor(address: OtherAddress): GuestAddress = GuestAddress(
    addressType = address.addressType,
    line1 = address.line1,
    line2 = address.line2,
    line3 = address.line3,
    city = address.city,
    county = address.county,
    subdivision = address.subdivision,
    postalCode = address.postalCode,
    country = address.country
)
