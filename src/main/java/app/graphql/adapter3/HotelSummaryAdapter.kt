/*
 * Decodes the top-level data of the hotel query: a nullable list of hotel summaries under
 * fetchHotelSummary, with each element handed to HotelTypeAdapter.
 */
package app.graphql.adapter3

import app.hotel.roomrate.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HotelSummaryAdapter : Adapter<FetchHotelQuery.Data> {
    private val RESPONSE_NAMES = listOf("fetchHotelSummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.Data {
        // This stays null both when the key is missing and when the server sends null, so callers
        // cannot tell the two cases apart.
        var fetchHotelSummary: List<FetchHotelQuery.FetchHotelSummary>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads from the inside out: each element is an object, and the whole
                // list may be null.
                0 -> fetchHotelSummary = HotelTypeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FetchHotelQuery.Data(
            fetchHotelSummary = fetchHotelSummary,
        )
    }
    /**
     * Uses the same adapter chain as fromJson, so a null list is written as JSON null and each
     * element is wrapped in its own object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.Data) {
        writer.name("fetchHotelSummary")
        HotelTypeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
