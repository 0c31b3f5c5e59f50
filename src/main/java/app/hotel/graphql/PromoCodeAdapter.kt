/*
 * Reads and writes the discount details of reservation charges, one key per field. No field is
 * required, so an empty object yields DiscountDetails with all four values null and nothing
 * throws. The codes and the type pass through as nullable strings. The discount value goes through
 * the Decimal scalar adapter registered for DecimalTypes.decimalType.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import decimal.Decimal

object PromoCodeAdapter : Adapter<ReservationChargesFields.DiscountDetails> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ReservationChargesFields.DiscountDetails {
        var _offerCode: String? = null
        var _couponCode: String? = null
        var _discountType: String? = null
        var _discountValue: Decimal? = null

        loop@ while (true) {
            // Indices follow RESPONSE_NAMES, so "discountType" at position 2 lands in branch 2.
            // Any result outside 0–3 stops reading, and a duplicate key keeps its last value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _offerCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _couponCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _discountType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _discountValue = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are positional, so their order must stay in step with the DiscountDetails
        // constructor; swapping any two of the three String? values would still compile.
        return ReservationChargesFields.DiscountDetails(
            _offerCode,
            _couponCode,
            _discountType,
            _discountValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReservationChargesFields.DiscountDetails,
    ) {
        // Only names and values are written here, without braces; an obj() wrapper or the caller
        // opens and closes the object.
        writer.name("offerCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerCode)
        writer.name("couponCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)
        writer.name("discountType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.discountType)
        writer.name("discountValue")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.discountValue)
    }

    private val RESPONSE_NAMES = listOf("offerCode", "couponCode", "discountType", "discountValue")
}
