/*
 * Ties a room's codes, brand, occupancy text, details, price, state, inventory type, narrative and
 * tags into one item.
 */
package hotel.room

import hotel.domain.RoomPreference
import tags.Tag
import ui.displaytext.DisplayText

/**
 * Occupancy, room and price details, state and inventoryType can be reassigned in place, and
 * because they count in equals and hashCode, changing one changes the item's equality.
 */
data class RoomItem(
    val code: String?,
    val hotelId: String?,
    var occupancy: DisplayText,
    val brandDetails: BrandDetails,
    var roomDetails: RoomDetails?,
    var priceDetails: PriceDetails?,
    var state: RoomState,
    var inventoryType: RoomPreference,
    val narrativeDescription: String?,
    val tags: Set<Tag>,
)
