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
 * Only DOUBLE, QUEEN and KING have a counterpart; null and every other bed type map to null.
 */
private fun mapFactorKind(bedType: BedType?): BedPreference? = when (bedType) {
    BedType.DOUBLE -> BedPreference.DOUBLE
    BedType.QUEEN -> BedPreference.QUEEN
    BedType.KING -> BedPreference.KING
    else -> null
}
/**
 * Keep this field-for-field in step with mapSecondaryFactor, since both address shapes produce the
 * same GuestAddress.
 */
private fun mapPrimaryFactor(address: Address): GuestAddress = GuestAddress(
    type = address.addressType,
    address1 = address.line_1,
    address2 = address.line_2,
    address3 = address.line_3,
    city = address.city,
    county = address.county,
    subdivisionId = address.subdivision,
    postalCode = address.postal_code,
    country = address.country,
)
private fun mapSecondaryFactor(address: OtherAddress): GuestAddress = GuestAddress(
    type = address.addressType,
    address1 = address.line_1,
    address2 = address.line_2,
    address3 = address.line_3,
    city = address.city,
    county = address.county,
    subdivisionId = address.subdivision,
    postalCode = address.postal_code,
    country = address.country
)
