/*
 * Converts a GuestProfileDetails.Address to and from JSON, and every one of its nine fields is an
 * optional string. fromJson matches each incoming key against RESPONSE_NAMES and keeps its value
 * in a local variable, then builds the Address when the loop ends. toJson writes the same nine
 * keys in the same order. Neither side opens or closes the JSON object itself; the caller does
 * that.
 */
package adapters2

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<GuestProfileDetails.Address> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.Address {
        // Every local starts null, so a key missing from the response gives a null property
        // instead of an error.
        var line1: String? = null
        var line2: String? = null
        var line3: String? = null
        var city: String? = null
        var subdivision: String? = null
        var county: String? = null
        var postalCode: String? = null
        var country: String? = null
        var addressType: String? = null

        // The loop ends when selectName returns an index that has no branch, which is how the end
        // of the object is reported. A key that appears twice is assigned twice, so its last value
        // wins.
        while (true) {
            // The returned number is a position in RESPONSE_NAMES. For example, a key of city
            // gives 3 and goes to the city branch.
            when (reader.selectName(RESPONSE_NAMES)) {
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
        // Fields are passed by name, so the parameter order of the Address constructor does not
        // matter here.
        return GuestProfileDetails.Address(
            line1 = line1,
            line2 = line2,
            line3 = line3,
            city = city,
            subdivision = subdivision,
            county = county,
            postalCode = postalCode,
            country = country,
            addressType = addressType
        )
    }

    /**
     * All nine keys are written even when a value is null, and a null becomes a JSON null. The
     * output therefore always has the full key set, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.Address) {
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

/**
 * Order must match the branch indices in fromJson: line1 is 0 and addressType is 8.
 */
private val RESPONSE_NAMES = listOf(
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
