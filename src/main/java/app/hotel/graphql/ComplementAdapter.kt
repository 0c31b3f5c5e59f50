/*
 * Converts a room complement rate between JSON and RoomComplementRate. Keys may arrive in any
 * order; each is read into a local variable, and the object is built once no further key matches.
 * Neither method opens or closes the JSON object itself: that is left to whoever wraps the
 * adapter, as obj() does in the other adapters here. count, complementBedType and currencyCode are
 * required, while the two Decimal averages may be absent or null.
 */
package app.hotel.graphql

import app.hotel.graphql.RoomRateFields.RoomComplementRate
import booking.request.ComplementBedType
import booking.request.DecimalTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.graphql.adapter.CodeEnumAdapter
import decimal.Decimal

object ComplementAdapter : Adapter<RoomComplementRate> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RoomComplementRate {
        var _count: Int? = null
        var _complementBedType: ComplementBedType? = null
        var _avgNightlyPoints: Decimal? = null
        var _avgNightlyAmount: Decimal? = null
        var _currencyCode: String? = null

        loop@ while (true) {
            // selectName returns the key's index in RESPONSE_NAMES, so each branch number must
            // match that list's position. Any other result ends the loop, and a key seen twice
            // keeps its last value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _complementBedType = CodeEnumAdapter.fromJson(reader, customScalarAdapters)
                // The Decimal comes from the adapter registered in customScalarAdapters for
                // DecimalTypes.decimalType, so that mapping has to be supplied by the caller.
                2 -> _avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                3 -> _avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                4 -> _currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Example: input with count, complementBedType and currencyCode but no averages yields
        // both averages null. Omitting count makes missingField throw instead of returning a
        // value.
        return RoomComplementRate(_count ?: missingField(reader, "count"), _complementBedType ?: missingField(reader, "complementBedType"), _avgNightlyPoints, _avgNightlyAmount, _currencyCode ?: missingField(reader, "currencyCode"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomComplementRate,
    ) {
        writer.name("count")
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("complementBedType")
        CodeEnumAdapter.toJson(writer, customScalarAdapters, value.complementBedType)
        writer.name("avgNightlyPoints")
        // Null averages are written as JSON null rather than left out, so every key in
        // RESPONSE_NAMES appears in the output.
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    private val RESPONSE_NAMES = listOf("count", "complementBedType", "avgNightlyPoints", "avgNightlyAmount", "currencyCode")
}
