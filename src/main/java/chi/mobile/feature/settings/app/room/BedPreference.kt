package chi.mobile.feature.settings.app.room

import app.guestprofile2.BedType

/**
 * The bed choices of the room preferences form, each with the profile's bed type and count.
 * NoPreference saves neither; King is one king bed whatever count the profile held.
 */
enum class BedPreference(val bedType: BedType?, val numberOfBeds: Int?) {
    NoPreference(null, null),
    OneDouble(BedType.DOUBLE, 1),
    TwoDouble(BedType.DOUBLE, 2),
    OneQueen(BedType.QUEEN, 1),
    TwoQueen(BedType.QUEEN, 2),
    King(BedType.KING, 1),
}
