/*
 * Reads and writes the data root of FenvoFenQuery, an optional list of hotel search results, each
 * handled by DetailsAdapter wrapped as obj().nullable(). Unlike HotelSummaryDataAdapter, it does
 * not buffer the elements.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotels.FenvoFenQuery

/**
 * Adapter for the query's data
 */

@Suppress("UNUSED")
internal object SearchHotelsDataAdapter : Adapter<FenvoFenQuery.Data> {
    /**
     * Holds a single name, so selectName can match only index 0.
     */
    private val responseNames = listOf("searchHotelsByGeoLocation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.Data {
        var searchHotelsByGeoLocation: List<FenvoFenQuery.SearchHotelsByGeoLocation?>? = null

        // Stops at the first result other than 0. The list chain wraps DetailsAdapter and must
        // stay identical to the one in toJson.
        while (reader.selectName(responseNames) == 0) {
            searchHotelsByGeoLocation = DetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        // If searchHotelsByGeoLocation never appears, the data is built with a null list rather
        // than failing.
        return FenvoFenQuery.Data(searchHotelsByGeoLocation = searchHotelsByGeoLocation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.Data) {
        writer.name("searchHotelsByGeoLocation")
        // A null list is written as JSON null, and null elements inside it are written as nulls.
        DetailsAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.searchHotelsByGeoLocation,
        )
    }
}
