/*
 * Apollo adapter for the top-level data of the brand search query. It reads the single
 * searchHotelsByBrands field as a list of nested objects, each parsed by PropertyDetailsAdapter,
 * and builds the query's Data from that list. If the field is absent, the list is left null.
 * toJson writes the same field back through the identical adapter chain.
 */
package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery
import app.hotels.brand.GetHotelsByBrandQuery.SearchHotelsByBrand
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SearchBrandsAdapter : Adapter<GetHotelsByBrandQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelsByBrandQuery.Data {
        var searchHotelsByBrands: List<SearchHotelsByBrand>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The whole field may be JSON null; the elements of the list may not.
                0 -> searchHotelsByBrands = PropertyDetailsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetHotelsByBrandQuery.Data(
            searchHotelsByBrands = searchHotelsByBrands
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelsByBrandQuery.Data) {
        writer.name("searchHotelsByBrands")
        // The obj, list and nullable wrapping must match the read chain, or the written JSON would
        // not parse back into the same shape.
        PropertyDetailsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.searchHotelsByBrands)
    }

    private val RESPONSE_NAMES = listOf("searchHotelsByBrands")

}
