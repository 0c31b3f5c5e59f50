/*
 * Maps charge-type codes to constants; fromValue ignores case and underscores, and anything
 * unmatched becomes NotFound.
 */
package chi.mobile.model

enum class ChargeType(val rawValue: String) {
    All("ALL"),
    RoomAndTax("ROOM_AND_TAX"),
    NotFound("");

    companion object {
        fun fromValue(value: String?): ChargeType {
            return entries.find { it.name.equals(value?.replace("_", ""), ignoreCase = true) } ?: NotFound
        }
    }
}
