/*
 * Maps an address JSON object with nine string fields to GuestProfileDetails.OtherAddress and
 * back. fromJson loops over the object's names, stores each matched value into its local by
 * FIELD_NAMES index, and builds the address once selectName reports no more names. toJson writes
 * the same nine names in the same order. Every field is optional, and no field is checked or
 * normalised here.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.OtherAddress (variables: 9)
object PostalAddressAdapter : Adapter<GuestProfileDetails.OtherAddress> {

    /**
     * This order sets the indices 0 to 8 used by fromJson; inserting a name shifts every later
     * branch.
     */
    private val FIELD_NAMES = listOf(
        "line1",
        "line2",
        "line3",
        "city",
        "subdivision",
        "county",
        "postalCode",
        "country",
        "addressType"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.OtherAddress {
        // A body of {"city": "A", "country": "B"} leaves line1 to line3, subdivision, county,
        // postalCode and addressType null. An empty string stays an empty string, distinct from
        // null.
        var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var city: String? = null
    var subdivision: String? = null
    var county: String? = null
    var postalCode: String? = null
    var country: String? = null
    var addressType: String? = null

        // Names outside FIELD_NAMES are skipped, and the -1 returned at the end of the object
        // leaves the loop through else.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> addressType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nine String? arguments are positional, so their order must match the constructor's;
        // a swap still compiles.
        return GuestProfileDetails.OtherAddress(line1, line2, line3, city, subdivision, county, postalCode, country, addressType)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.OtherAddress
    ) {
        // All nine names are written every time, with JSON null for missing values, so reading and
        // then writing an address produces every key even if the input had only some.
        writer.name("line1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
        writer.name("line2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
        writer.name("line3")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("subdivision")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
        writer.name("county")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("country")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name("addressType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressType)
    }
}
