/*
 * Converts the address object of a basic hotel summary between JSON and Address2 in two passes
 * over one object. This adapter takes only __typename; after the reader is rewound,
 * AddressAdapter2 reads the rest of the address from the same object. Writing follows the same
 * split: __typename first, then AddressAdapter2 adds its own fields.
 */
package app.hotel.adapter

import app.hotel.graphql.AddressAdapter2
import app.hotels.BasicHotelSummariesQuery.Address2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AddressAdapter : Adapter<Address2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Address2 {
        var typename: String? = null
        // selectName returns the index in RESPONSE_NAMES of the next matching key and skips keys
        // not in the list. It returns -1 when the object has no keys left, which ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        val addressFields = AddressAdapter2.fromJson(reader, customScalarAdapters)
        return Address2(
            __typename = typename ?: missingField(reader, "__typename"),
            addressFields = addressFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Address2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // There is no beginObject or endObject here, because the obj wrapper used by callers opens
        // and closes the object. The fragment's fields therefore sit beside __typename in one
        // object.
        AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
    }
}
