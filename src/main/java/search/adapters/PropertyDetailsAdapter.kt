package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery.Address2
import app.hotels.brand.GetHotelsByBrandQuery.Details
import app.hotels.brand.GetHotelsByBrandQuery.SearchHotelsByBrand
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

object PropertyDetailsAdapter : Adapter<SearchHotelsByBrand> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHotelsByBrand {
        var code: String? = null
        var address: Address2? = null
        // Only details may stay null; code and address are checked below.
        var details: Details? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> address = Adapters.obj(AddressAdapter).fromJson(reader, customScalarAdapters)
                // The true flag lets TypenameAdapter rewind and read the details object a second
                // time.
                2 -> details = Adapters.nullable(Adapters.obj(TypenameAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // code and address are required; missingField reports the absent one, and the !! below
        // relies on these checks.
        if (code == null) {
            Assertions.missingField(reader, "code")
        }

        if (address == null) {
            Assertions.missingField(reader, "address")
        }

        return SearchHotelsByBrand(
            code = code!!,
            address = address!!,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchHotelsByBrand) {
        writer.name("code")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("address")

        Adapters.obj(AddressAdapter).toJson(writer, customScalarAdapters, value.address)

        writer.name("details")
        Adapters.nullable(Adapters.obj(TypenameAdapter, true)).toJson(writer, customScalarAdapters, value.details)
    }

    /**
     * The order must match branches 0, 1 and 2 in fromJson.
     */
    private val RESPONSE_NAMES = listOf("code", "address", "details")

}
