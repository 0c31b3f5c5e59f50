package app.loyalty.hotel

import app.hotel.graphql.AddressAdapter2
import app.loyalty.hotel.ReservationSummaryFields.Address2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The hotel address of a reservation summary: __typename, then the AddressFields fragment read
 * from the same object after a rewind. HotelAdapter reads it through obj(true), which buffers the
 * object so that the rewind is possible.
 */
object AddressAdapter : Adapter<Address2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val fields = AddressAdapter2.fromJson(reader, customScalarAdapters)
        return Address2(
            __typename = typename ?: missingField(reader, "__typename"),
            fields = fields,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AddressAdapter2.toJson(writer, customScalarAdapters, value.fields)
    }
}
