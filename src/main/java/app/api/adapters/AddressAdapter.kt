/*
 * Converts an address JSON object to and from GetClientFileResponseQuery.Address. fromJson matches
 * each incoming key to its position in ADDRESS_FIELDS and stores the value in a local of the same
 * name. It then checks the five required fields and builds the Address. toJson writes the nine
 * fields back in the same order. Neither method opens or closes the JSON object itself:
 * ClientFileAdapter reaches this object through obj(), and that wrapper consumes and writes the
 * braces around both calls.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object AddressAdapter : Adapter<GetClientFileResponseQuery.Address> {
    /**
     * Each name's index in this list is its branch number in fromJson's when. Reordering or
     * inserting a name therefore means renumbering those branches; for example "postalCode" is
     * index 5 and lands in branch 5.
     */
    private val ADDRESS_FIELDS = listOf("city", "country", "line1", "line2", "line3", "postalCode", "subdivision", "county", "addressType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientFileResponseQuery.Address {
        // Every local starts as null, so a key that never appears in the JSON stays null and is
        // caught by the checks after the loop if that field is required.
        var city: String? = null
        var country: String? = null
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var postalCode: String? = null
        var subdivision: String? = null
        var county: String? = null
        var addressType: String? = null

        // Each pass consumes one key and its value. If the JSON repeats a key, it is assigned
        // again, so the last occurrence wins. Any result from selectName without a branch ends the
        // loop.
        while (true) {
            when (reader.selectName(ADDRESS_FIELDS)) {
                // The required fields go through StringAdapter, which expects a non-null string
                // value. NullableStringAdapter, used for the optional ones, also accepts a JSON
                // null.
                0 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> line1 = StringAdapter.fromJson(reader, customScalarAdapters)
                // line2, line3, subdivision and county are read with NullableStringAdapter and are not checked
                // after the loop, so they may stay null.
                3 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> postalCode = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> addressType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // These run only when a required field is still null, passing the reader and that field's
        // name to missingField.
        city ?: missingField(reader, "city")
        country ?: missingField(reader, "country")
        line1 ?: missingField(reader, "line1")
        postalCode ?: missingField(reader, "postalCode")
        addressType ?: missingField(reader, "addressType")

        // missingField does not return, so past those five checks city, country, line1, postalCode
        // and addressType are known to be non-null when handed to the constructor.
        return GetClientFileResponseQuery.Address(
            city = city,
            country = country,
            line1 = line1,
            line2 = line2,
            line3 = line3,
            postalCode = postalCode,
            subdivision = subdivision,
            county = county,
            addressType = addressType
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientFileResponseQuery.Address) {
        // Every name is written, including the optional ones. When one of those is null,
        // NullableStringAdapter writes an explicit JSON null instead of dropping the key.
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("line1")
        StringAdapter.toJson(writer, customScalarAdapters, value.line1)

        writer.name("line2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)

        writer.name("line3")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)

        writer.name("postalCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

        writer.name("subdivision")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)

        writer.name("county")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)

        writer.name("addressType")
        StringAdapter.toJson(writer, customScalarAdapters, value.addressType)
    }
}
