package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

object BrandCodeSerializer {
    /**
     * Writes only brandCode; withDefaultValues changes nothing here.
     */
    fun write(writer: JsonWriter, value: GetHotelsByBrandQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("brandCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
    }
}
