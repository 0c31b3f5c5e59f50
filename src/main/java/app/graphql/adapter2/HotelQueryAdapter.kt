/*
 * Converts the top-level GetHotelQuery.Data to and from JSON; it holds the hotel summary list and
 * the extras content. Each field is handed to a wrapped adapter, HotelAdapter for list elements
 * and ContentsAdapter for the extras object, and the read and write sides use the same wrapper
 * chain. Either field may be absent or null, which leaves it null in the result.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelQueryAdapter : Adapter<GetHotelQuery.Data> {
    private val FIELD_NAMES = listOf("fetchHotelSummary", "getHotelExtrasContent")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHotelQuery.Data {
        // The type is a nullable list of nullable elements, which is why the chain ends in
        // nullable().list().nullable(): the inner nullable admits null entries and the outer one
        // admits a null list.
        var fetchHotelSummary: List<GetHotelQuery.FetchHotelSummary?>? = null
        var getHotelExtrasContent: GetHotelQuery.GetHotelExtrasContent? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Unlike the other list fields, the element adapter is built with obj(true)
                // instead of obj(); toJson makes the same call, so change both together.
                0 -> fetchHotelSummary = HotelAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> getHotelExtrasContent = ContentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.Data(
            fetchHotelSummary = fetchHotelSummary,
            getHotelExtrasContent = getHotelExtrasContent
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.Data,
    ) {
        writer.name("fetchHotelSummary")
        HotelAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)

        // Both names are written on every call; a null extras object is written as an explicit
        // null rather than left out.
        writer.name("getHotelExtrasContent")
        ContentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelExtrasContent)
    }
}
