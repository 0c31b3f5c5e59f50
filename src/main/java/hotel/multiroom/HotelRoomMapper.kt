package hotel.multiroom

import app.hotel.adapter3.RateDescriptor
import kotlinx.datetime.LocalDate
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.FlatCharge
import decimal.orZero

/**
 * Maps model & adapter layers to [FlatCharge]
 */
public object HotelRoomMapper {

    /**
     * Delegates unchanged to buildRate.
     */
    public fun toRate(rateDescriptor: RateDescriptor, currency: Currency2?): FlatCharge =
        buildRate(rateDescriptor, currency)

    private fun buildRate(rateDescriptor: RateDescriptor, currency: Currency2?): FlatCharge {
        // A missing amount becomes zero rather than null.
        val amount = rateDescriptor.amount.orZero()

        // title and name are parsed as the start and end dates of the charge.
        val start = LocalDate.parse(rateDescriptor.title)

        val end = LocalDate.parse(rateDescriptor.name)

        // The frequency comes from code and the charge type from type.
        val frequency = FlatCharge.Frequency.fromLabel(rateDescriptor.code)

        val type = Charge.Type.find(rateDescriptor.type)

        // A missing description yields empty short and long texts, never null.
        val description = Charge.Description(
            short = rateDescriptor.description?.shortText.orEmpty(),
            long = rateDescriptor.description?.longText.orEmpty()
        )

        return FlatCharge(
            amount = amount,
            currency = currency,
            frequency = frequency,
            type = type,
            startDate = start,
            endDate = end,
            description = description
        )
    }
}
