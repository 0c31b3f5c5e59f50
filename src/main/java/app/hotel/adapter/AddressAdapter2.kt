/*
 * Reads and writes an address object whose own selection is only __typename, with the rest of its
 * content taken from app.hotel.graphql.AddressAdapter2 reading the same object again. fromJson
 * scans once for __typename, rewinds, and hands the reader to that adapter. toJson writes
 * __typename, then lets that adapter add its fields to the same open object.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.hotels.FenvoFenQuery

/**
 * Adapter for the Address object
 */

@Suppress("UNUSED")
object AddressAdapter2 : Adapter<FenvoFenQuery.Address2> {
    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.Address2 {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the buffered object so the fragment fields can be read
        reader.rewind()
        // The rewind before this needs a reader that can replay the object. HotelAdapter2 supplies
        // one by wrapping this adapter with obj(true).
        val addressFields = app.hotel.graphql.AddressAdapter2.fromJson(reader, customScalarAdapters)

        return FenvoFenQuery.Address2(
            __typename = _typename ?: missingField(reader, "__typename"),
            addressFields = addressFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.Address2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.hotel.graphql.AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
    }
}
