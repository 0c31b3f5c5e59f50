/*
 * Reads and writes the data root of HotelImagesQuery, which holds one optional list of hotel
 * summaries. Each element goes through ResultCodeAdapter wrapped as obj(true).nullable(), and the
 * list itself may be null.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotels.HotelImagesQuery

/**
 * Adapter for the query's data
 */

@Suppress("UNUSED")
object HotelSummaryDataAdapter : Adapter<HotelImagesQuery.Data> {
    private val responseNames = listOf("fetchHotelSummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelImagesQuery.Data {
        var fetchHotelSummary: List<HotelImagesQuery.FetchHotelSummary?>? = null

        // Exits at the first result other than 0, and a missing fetchHotelSummary key leaves the
        // list null. The buffered obj(true) is required because ResultCodeAdapter rewinds each
        // element after its first pass.
        while (reader.selectName(responseNames) == 0) {
            fetchHotelSummary =
                ResultCodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return HotelImagesQuery.Data(fetchHotelSummary = fetchHotelSummary)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelImagesQuery.Data) {
        // This is the same adapter chain as in fromJson, so change both together.
        writer.name("fetchHotelSummary")
        ResultCodeAdapter.obj(true).nullable().list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.fetchHotelSummary,
            )
    }
}
