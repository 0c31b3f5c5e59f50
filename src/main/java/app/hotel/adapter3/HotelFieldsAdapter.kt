/*
 * Exposes one HotelTaxAndFeeFields record as a RateDescriptor, forwarding fields on every read.
 */
package app.hotel.adapter3

import app.hotel.graphql.HotelTaxAndFeeFields
import decimal.Decimal

internal class HotelFieldsAdapter(private val fields: HotelTaxAndFeeFields) : RateDescriptor {

    override val code: String?
        get() = fields.frequency

    override val name: String
        get() = fields.endDate

    override val title: String
        get() = fields.startDate

    override val amount: Decimal?
        get() = fields.amount

    override val type: String
        get() = fields.type
    
    /**
     * Built once on first read, and null when the record has no description.
     */
    override val description: Description? by lazy { fields.description?.let { Description(shortText = it.shortText, longText = it.longText) } }
}
