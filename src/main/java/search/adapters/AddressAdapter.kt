/*
 * Apollo adapter that converts a GraphQL address object to and from Address2. fromJson matches
 * each field name against its position in RESPONSE_NAMES and stores city, country and subdivision.
 * Each of these may be JSON null or absent, and then stays null. toJson writes all three names in
 * that same order and writes null values explicitly.
 */
package search.adapters

import app.hotels.brand.GetHotelsByBrandQuery.Address2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<Address2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2 {
        var city: String? = null
        var country: String? = null
        var subdivision: String? = null

        while (true) {
            // selectName yields the index of the matched name in RESPONSE_NAMES; any other result
            // ends the loop, and Address2 is built from whatever was read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Address2(
            city = city,
            country = country,
            subdivision = subdivision
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2) {
        writer.name("city")

        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("country")

        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("subdivision")

        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
    }

    private val RESPONSE_NAMES = listOf("city", "country", "subdivision")

}
