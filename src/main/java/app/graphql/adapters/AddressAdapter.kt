/*
 * Converts a postal address from the guest update mutation result between JSON and
 * UpdateGuestDetailsMutation.Address. fromJson collects eight string fields in any order, using
 * StringAdapter for line1, city and country and NullableStringAdapter for the rest, then builds
 * the address and fails if a required field is missing. toJson writes all eight names in the same
 * order as RESPONSE_NAMES, writing null for empty optional fields.
 */
package app.graphql.adapters

import app.hotel.query2.UpdateGuestDetailsMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter

object AddressAdapter : Adapter<UpdateGuestDetailsMutation.Address> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.Address {
        // Every field starts as null so that, once the loop ends, an absent required field can be
        // detected and reported.
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var city: String? = null
        var subdivision: String? = null
        var country: String? = null
        var postalCode: String? = null
        var county: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The index order here must match RESPONSE_NAMES, from line1 at 0 to county at 7;
                // reordering that list without changing these branches would store values in the
                // wrong fields.
                0 -> line1 = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, a response with line1, city and country but no postalCode builds an address
        // with postalCode null. A response that lacks city stops at missingField for city and
        // builds nothing.
        return UpdateGuestDetailsMutation.Address(
            line1 = line1 ?: missingField(reader, "line1"),
            line2 = line2,
            line3 = line3,
            city = city ?: missingField(reader, "city"),
            subdivision = subdivision,
            country = country ?: missingField(reader, "country"),
            postalCode = postalCode,
            county = county
        )
    }

    /**
     * Writes only field names and values; the braces of the enclosing object come from the caller,
     * for example an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestDetailsMutation.Address) {
        writer.name("line1")
        StringAdapter.toJson(writer, customScalarAdapters, value.line1)

        writer.name("line2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)

        writer.name("line3")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)

        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("subdivision")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)

        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

        writer.name("county")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
    }

    private val RESPONSE_NAMES = listOf("line1", "line2", "line3", "city", "subdivision", "country", "postalCode", "county")
}
