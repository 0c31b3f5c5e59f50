/*
 * Describes a room for display: remote images, a description, icon-and-text feature pairs, and an
 * optional available-room count and discount.
 */
package hotel.room

import app.banner.model.ImageSource
import app.resources4.Icon2
import decimal.Decimal
import ui.displaytext.DisplayText

data class RoomDetails(
    val images: List<ImageSource.Remote>,
    val availableRoomsCount: Int?,
    val roomDescription: DisplayText,
    val roomFeatures: List<Pair<Icon2, DisplayText>>,
    val discount: Decimal?
)
