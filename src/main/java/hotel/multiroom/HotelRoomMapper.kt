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
        val amount = rateDescriptor.getAmount().orZero()

        // getTitle and getName are parsed as the start and end dates of the charge.
        val start = LocalDate.parse(rateDescriptor.getTitle())

        val end = LocalDate.parse(rateDescriptor.getName())

        // The frequency comes from getCode and the charge type from getType.
        val frequency = FlatCharge.Frequency.fromCode(rateDescriptor.getCode())

        val type = Charge.Type2.fromType(rateDescriptor.getType())

        // A missing description yields empty short and long texts, never null.
        val description = Charge.Description(
            shortText = rateDescriptor.getDescription()?.getShortText().orEmpty(),
            longText = rateDescriptor.getDescription()?.getLongText().orEmpty()
        )

        return FlatCharge(
            amount = amount,
            currency = currency,
            frequency = frequency,
            type = type,
            start = start,
            end = end,
            description = description
        )
    }
}
