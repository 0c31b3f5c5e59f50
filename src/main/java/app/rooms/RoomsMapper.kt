package app.rooms

import app.banner.model.ImageSource
import app.format.formatCurrency
import displaytext.stringText
import roomdetails.NightlyRate
import roomdetails.RoomDetail
import ui.displaytext.DisplayText

/**
 * Turns a reservation's booked rooms into the rows of its room details section.
 */
object RoomsMapper {

    /**
     * One row per booked room, in booking order. The hotel's room type of the same code gives the
     * name, description and first image; a room type the hotel no longer lists falls back to the
     * room code, no description and no image. Amounts are shown in the input's currency. Each row is
     * keyed by its cart room's id, which the section's remove and occupancy buttons hand back.
     */
    fun map(input: RoomsInput): List<RoomDetail> = input.rooms.map { room ->
        val roomType = input.roomsList.firstOrNull { it.code == room.roomCode }
        val image = roomType?.images?.firstOrNull()
        val rate = room.roomRate
        RoomDetail(
            roomTypeCode = room.roomId,
            ratePlanCode = room.ratePlanCode,
            rateCode = room.ratePlanCode,
            ratePlan = null,
            image = image?.imageUrls?.default?.url
                ?.let { ImageSource.remote(it, image?.seoAltText ?: image?.caption) }
                ?: ImageSource.none(),
            placeholderStyle = null,
            tag = DisplayText.none(),
            name = (roomType?.title ?: roomType?.name ?: room.roomCode).stringText(),
            description = roomType?.narrativeDescription?.stringText(),
            detailsText = roomType?.subTitle?.stringText(),
            nightlyRates = rate.nightlyRates.map { nightly ->
                NightlyRate(
                    label = "${nightly.startDate} - ${nightly.endDate}".stringText(),
                    amount = nightly.avgNightlyAmount.formatCurrency(input.currency, true),
                )
            },
            price = rate.avgNightlyAfterTax.formatCurrency(input.currency, true),
            fees = input.fees,
            rateInfo = null,
            total = rate.totalAfterTax.formatCurrency(input.currency, true),
            guestCount = room.adults + room.minors,
        )
    }
}
