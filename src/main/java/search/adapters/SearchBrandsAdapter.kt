package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery
import app.hotels.brand.GetHotelsByBrandQuery.SearchHotelsByBrand
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object SearchBrandsAdapter : Adapter<GetHotelsByBrandQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelsByBrandQuery.Data {
        var searchHotelsByBrands: List<SearchHotelsByBrand?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the whole field and each element of the list may be JSON null.
                0 -> searchHotelsByBrands = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PropertyDetailsAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without the field gives a null list rather than an error.
        return GetHotelsByBrandQuery.Data(
            searchHotelsByBrands = searchHotelsByBrands
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelsByBrandQuery.Data) {
        writer.name("searchHotelsByBrands")
        // Uses the same nesting as fromJson, so the written output reads back the same way.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PropertyDetailsAdapter)))).toJson(writer, customScalarAdapters, value.searchHotelsByBrands)
    }

    private val RESPONSE_NAMES = listOf("searchHotelsByBrands")

}
