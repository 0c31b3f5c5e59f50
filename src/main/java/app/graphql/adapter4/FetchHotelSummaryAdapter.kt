/*
 * Converts the query's top-level Data object, whose one field fetchHotelSummary is a nullable list
 * of nullable hotel entries handled by HotelAdapter; reading and writing build the same adapter
 * chain.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.Data
import app.hotel4.FetchHotelQuery.FetchHotelSummary
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FetchHotelSummaryAdapter : Adapter<Data> {
    private val RESPONSE_KEYS = listOf("fetchHotelSummary")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var fetchHotelSummary: List<FetchHotelSummary?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj(true) buffers each hotel object so HotelAdapter can rewind it and read it a
                // second time for its image fragment; the nullable() calls admit null entries and
                // a null list.
                0 -> fetchHotelSummary = HotelAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            fetchHotelSummary = fetchHotelSummary
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("fetchHotelSummary")
        HotelAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
