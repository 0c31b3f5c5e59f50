/*
 * Writes the query's brandCode as a named string field onto the given JsonWriter; it adds no
 * enclosing braces, so the caller must already have opened the object.
 */
package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object BrandCodeSerializer {
    fun write(writer: JsonWriter, value: GetHotelsByBrandQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("brandCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    }
}
