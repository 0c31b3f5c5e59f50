package app.resources

import com.drabenix.android.R

/** The texts of the room list: its titles, the room cards' lines and tags, and the header's labels. */
object Resources {
    fun noRoomsTitle(): Int = R.string.noRoomsTitle

    fun noRoomsMessage(): Int = R.string.noRoomsMessage

    fun modifyRoomTitle(): Int = R.string.modifyRoomTitle

    /** Takes the room's number and the number of rooms. */
    fun selectRoomTitle(): Int = R.string.selectRoomTitle

    /** Takes the number of guests. */
    fun maxOccupancy(): Int = R.string.maxOccupancy

    /** Takes the number of guests with the extra bed. */
    fun extraBedOccupancy(): Int = R.string.extraBedOccupancy

    fun flashSaleTag(): Int = R.string.flashSaleTag

    fun directPayTag(): Int = R.string.directPayTag

    /** Takes the number of rooms left. */
    fun roomsLeftTag(): Int = R.string.roomsLeftTag

    /** Takes the discount in percent. */
    fun discountTag(): Int = R.string.discountTag

    fun smokingLabel(): Int = R.string.smokingLabel

    fun accessibleLabel(): Int = R.string.accessibleLabel

    fun hotelLabel(): Int = R.string.hotelLabel

    fun checkInLabel(): Int = R.string.checkInLabel

    fun checkOutLabel(): Int = R.string.checkOutLabel

    fun ratePlanLabel(): Int = R.string.ratePlanLabel
}
