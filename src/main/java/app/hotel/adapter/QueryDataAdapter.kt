/*
 * Reads and writes the top-level data of BasicHotelSummariesQuery. fetchHotelSummary is a nullable
 * list whose entries are nullable hotel objects handed to SummaryHotelAdapter. The adapter chain
 * works from the inside out: obj(true) buffers each hotel object, nullable allows a null entry,
 * list reads the array, and the outer nullable allows a null list.
 */
package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery.Data
import app.hotels.BasicHotelSummariesQuery.FetchHotelSummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object QueryDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("fetchHotelSummary")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        // Example: [{...}, null] gives a two-entry list with a null second entry. A JSON null, or
        // no fetchHotelSummary key at all, leaves the list null.
        var fetchHotelSummary: List<FetchHotelSummary?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val fetchHotelSummaryAdapter =
                        SummaryHotelAdapter.obj(true).nullable().list().nullable()
                    fetchHotelSummary = fetchHotelSummaryAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        return Data(
            fetchHotelSummary = fetchHotelSummary
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("fetchHotelSummary")
        val fetchHotelSummaryAdapter =
            SummaryHotelAdapter.obj(true).nullable().list().nullable()
        fetchHotelSummaryAdapter.toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
