/*
 * Writes the latitude, longitude and radius variables of SearchHotelsQuery as name/value pairs
 * into a JSON object the caller has already opened.
 */
package hotel.graphql

import app.hotel.lowestrate.SearchHotelsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

object GeoSearchWriter {
    fun writeGeoSearch(
        writer: JsonWriter,
        value: SearchHotelsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The order is fixed. For example, latitude 1.5, longitude 2.5 and radius 10 give
        // "latitude":1.5,"longitude":2.5,"radius":10.
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("radius")
        IntAdapter.toJson(writer, customScalarAdapters, value.radius)
    }
}
