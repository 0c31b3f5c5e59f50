/*
 * Reads and writes the top-level data of SearchHotelsQuery. Its only field,
 * searchHotelsByGeoLocation, is a nullable list of nullable hotel entries, and GeoLocationAdapter
 * converts each entry.
 */
package hotel.graphql

import app.hotel.lowestrate.SearchHotelsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GeoSearchAdapter : Adapter<SearchHotelsQuery.Data> {
    private val SEARCH_KEYS = listOf("searchHotelsByGeoLocation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchHotelsQuery.Data {
        var searchHotelsByGeoLocation: List<SearchHotelsQuery.SearchHotelsByGeoLocation?>? = null
        // Loops while the next selected name is the single key. An object without that key yields
        // Data(null), and a repeated key keeps the last list read.
        while (reader.selectName(SEARCH_KEYS) == 0) {
            // obj(true) buffers each entry so that GeoLocationAdapter can rewind it. Reading the
            // chain outward: each entry may be null, the entries form a list, and the whole list
            // may be null.
            searchHotelsByGeoLocation = GeoLocationAdapter.obj(true)
                .nullable().list().nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return SearchHotelsQuery.Data(searchHotelsByGeoLocation)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchHotelsQuery.Data
    ) {
        writer.name("searchHotelsByGeoLocation")
        // The key is always written, so a null list comes out as an explicit null.
        GeoLocationAdapter.obj(true)
            .nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.searchHotelsByGeoLocation)
    }
}
