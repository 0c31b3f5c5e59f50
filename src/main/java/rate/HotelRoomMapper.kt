/*
 * Turns one RateDescriptor from the hotel query into a FlatCharge paired with the hotel's
 * currency; ActualHotelService calls toHotelRoom once for each fee.
 */
package rate

import app.hotel.adapter3.RateDescriptor
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import decimal.Decimal
import decimal.orZero
import kotlinx.datetime.LocalDate

object HotelRoomMapper {
    fun toHotelRoom(
        hotelTaxAndFeeFields: RateDescriptor,
        currency: Currency2?
    ): FlatCharge = hotelTaxAndFeeFields.buildHotelRoom(currency)

    private fun RateDescriptor.buildHotelRoom(
        currency: Currency2?
    ): FlatCharge {
        // A missing amount becomes zero instead of failing.
        val value: Decimal = this.amount.orZero()
        // title and name are parsed as ISO yyyy-MM-dd dates for the start and end; text in any
        // other form makes LocalDate.parse throw, and nothing here catches it.
        val startDate: LocalDate = LocalDate.parse(this.title)
        val endDate: LocalDate = LocalDate.parse(this.name)
        val frequency: FlatCharge.Frequency = FlatCharge.Frequency.fromLabel(this.code)
        // An unknown type falls back to NONE, as an unknown frequency does.
        val type: Charge.Type = Charge.Type.find(this.type)
        // Missing description texts become empty strings, so the Description always has both
        // parts.
        val description = Charge.Description(
            short = this.description?.shortText ?: "",
            long = this.description?.longText ?: ""
        )

        return FlatCharge(
            value,
            currency,
            frequency,
            type,
            startDate,
            endDate,
            description
        )
    }
}
