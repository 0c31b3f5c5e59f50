package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter

object CancellationPolicyAdapter2 : Adapter<HotelRoomRateFields.CancellationPolicy> {
    private val RESPONSE_NAMES = listOf(
        "freeCancellation",
        "cancellationDeadline",
        "shortDescription",
        "longDescription"
    )

    /**
     * Fields may come in any order. A repeated field overwrites the earlier value, and any index
     * outside 0..3 ends the loop.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            HotelRoomRateFields.CancellationPolicy {
        var freeCancellation: Boolean? = null
        var cancellationDeadline: String? = null
        var shortDescription: String? = null
        var longDescription: String? = null
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                0 -> freeCancellation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> cancellationDeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are nullable, so a response missing any of them still builds a
        // CancellationPolicy, with nulls in those places.
        return HotelRoomRateFields.CancellationPolicy(freeCancellation, cancellationDeadline, shortDescription, longDescription)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelRoomRateFields.CancellationPolicy
    ) {
        // Writes every field, null ones included, in RESPONSE_NAMES order.
        writer.name("freeCancellation")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.freeCancellation)
        writer.name("cancellationDeadline")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationDeadline)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        writer.name("longDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)
    }
}
