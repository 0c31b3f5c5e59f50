package rate

import app.hotel.adapter3.RateDescriptor
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import decimal.Decimal
import decimal.orZero
import kotlinx.datetime.LocalDate

/**
 * Maps one RateDescriptor fee into a FlatCharge in the given currency, which may be null.
 */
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
        // title is parsed as the start date and name as the end date. Nothing checks that start
        // comes before end.
        val startDate: LocalDate = LocalDate.parse(this.title)
        val endDate: LocalDate = LocalDate.parse(this.name)
        val frequency: FlatCharge.Frequency = FlatCharge.Frequency.fromCode(this.code)
        // type is nullable here, while frequency is not.
        val type: Charge.Type2? = Charge.Type2.fromCode(this.type)
        // Missing description texts become empty strings.
        val description = Charge.Description(
            shortText = this.description?.shortText ?: "",
            longText = this.description?.longText ?: ""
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
