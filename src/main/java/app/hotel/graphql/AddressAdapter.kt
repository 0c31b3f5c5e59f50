/*
 * Converts a guest address between JSON and PrimaryGuestDetailFields.Address2 in both directions.
 * fromJson walks the keys of an object the reader is already inside. It stores each known value in
 * a nullable local, checks that the five required ones were found, then builds the data class.
 * toJson writes the same ten keys in a fixed order with the matching adapters, but it opens and
 * closes no object, so the caller supplies the enclosing braces. Adding a key means changing
 * RESPONSE_FIELDS, the when branches and toJson together.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<PrimaryGuestDetailFields.Address2> {
    /**
     * A key's position in this list is the index selectName returns, and the when branches in
     * fromJson match on it: "city" sits at index 3, so branch 3 stores city. Reordering entries
     * without renumbering the branches would put values into the wrong fields.
     */
    private val RESPONSE_FIELDS = listOf(
    "line1",
    "line2",
    "line3",
    "city",
    "county",
    "subdivision",
    "postalCode",
    "country",
    "preferred",
    "type",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryGuestDetailFields.Address2 {
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var city: String? = null
        var county: String? = null
        var subdivision: String? = null
        var postalCode: String? = null
        var country: String? = null
        var preferred: Boolean? = null
        var type: String? = null
        // Each pass handles one key, and the loop breaks when selectName returns anything outside
        // 0 to 9. If a key occurs twice, the later value overwrites the earlier one.
        while(true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> line1 = StringAdapter.fromJson(reader, customScalarAdapters)
                // Fields read with NullableStringAdapter (line2, line3, county, subdivision, postalCode) get no
                // null check below and may stay null.
                1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> preferred = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // line1, city, country, preferred and type are required. Each one still null after the
        // scan is reported through missingField with its key.
        if (line1 == null) {
            // The checks run in this order and missingField throws, so when several keys are
            // absent only the first one here is named. With city and type both missing, the error
            // names city.
            missingField(reader, "line1")
        }
        if (city == null) {
            missingField(reader, "city")
        }
        if (country == null) {
            missingField(reader, "country")
        }
        if (preferred == null) {
            missingField(reader, "preferred")
        }
        if (type == null) {
            missingField(reader, "type")
        }


        return PrimaryGuestDetailFields.Address2(
            line1 = line1,
            line2 = line2,
            line3 = line3,
            city = city,
            county = county,
            subdivision = subdivision,
            postalCode = postalCode,
            country = country,
            preferred = preferred,
            type = type,
        )
    }

    /**
     * Writes every key, including nullable ones whose value is null, so the output always has ten
     * names in RESPONSE_FIELDS order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrimaryGuestDetailFields.Address2) {
        writer.name("line1")
        StringAdapter.toJson(writer, customScalarAdapters, value.line1)
        writer.name("line2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
        writer.name("line3")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("county")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
        writer.name("subdivision")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name("preferred")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.preferred)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
