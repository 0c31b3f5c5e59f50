/*
 * Apollo adapter for one SearchHotelsByBrand entry of the brand search result. fromJson reads code
 * as a required string. It passes address to AddressAdapter and details to TypenameAdapter, both
 * wrapped with obj so they consume a nested JSON object. Only details may be null. toJson writes
 * the same three fields in the same order through the same adapters, so written output can be
 * parsed back by fromJson.
 */
package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery.Address2
import app.hotels.brand.GetHotelsByBrandQuery.Details
import app.hotels.brand.GetHotelsByBrandQuery.SearchHotelsByBrand
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PropertyDetailsAdapter : Adapter<SearchHotelsByBrand> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHotelsByBrand {
        var code: String? = null
        var address: Address2? = null
        var details: Details? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> address = AddressAdapter.obj().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, which TypenameAdapter relies on because it
                // rewinds the reader to read the fragment fields a second time.
                2 -> details = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so the !! operators below only ever see non-null code and address.
        if (code == null) {
            missingField(reader, "code")
        }

        if (address == null) {
            missingField(reader, "address")
        }

        return SearchHotelsByBrand(
            code = code!!,
            address = address!!,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchHotelsByBrand) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("address")

        AddressAdapter.obj().toJson(writer, customScalarAdapters, value.address)

        writer.name("details")
        TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
    }

    private val RESPONSE_NAMES = listOf("code", "address", "details")

}
