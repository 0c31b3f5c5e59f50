/*
 * Converts StrikethroughDetails to and from JSON, covering four Decimal amounts and two strings.
 * The Decimal fields go through whatever adapter customScalarAdapters supplies for
 * DecimalTypes.decimalType, looked up again on every field read and write, while the strings use
 * NullableStringAdapter. Every field is nullable, so no key is required.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRoomRateFields.StrikethroughDetails
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePriceAdapter : Adapter<StrikethroughDetails> {
    /**
     * Indexes here are the branch numbers in fromJson; the first four entries are read through the
     * Decimal scalar adapter and the last two as strings.
     */
    private val RESPONSE_FIELDS = listOf("amount", "points", "avgNightlyAmount", "avgNightlyPoints", "ratePlanCode", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrikethroughDetails {
        var amount: Decimal? = null
        var points: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var ratePlanCode: String? = null
        var currencyCode: String? = null

        while (true) {
            // For input {"currencyCode":"EUR","ratePlanCode":"X1"}, selectName yields 5 then 4,
            // the four Decimal fields stay null, and the result carries only the two codes.
            when (reader.selectName(RESPONSE_FIELDS)) {
                // nullable() wraps the looked-up Decimal adapter, so a JSON null gives a null
                // Decimal instead of reaching that adapter.
                0 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                1 -> points = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                2 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                3 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                4 -> ratePlanCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return StrikethroughDetails(amount, points, avgNightlyAmount, avgNightlyPoints, ratePlanCode, currencyCode)
            }
        }
    }

    /**
     * Mirrors fromJson with the same six names in the same order, each through the adapter it was
     * read with, and leaves the enclosing object to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrikethroughDetails) {
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)
        writer.name("points")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.points)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("ratePlanCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("currencyCode")
        // currencyCode is written last; a null value is still written out as a JSON null rather
        // than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
}
