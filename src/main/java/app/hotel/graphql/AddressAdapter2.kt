/*
 * Reads and writes postal address JSON as AddressFields, with each of its eight parts optional.
 * fromJson fills local slots from whichever keys appear, in any order, and builds the result from
 * them. toJson emits the same eight names in a fixed order. Neither method opens or closes the
 * JSON object, so the caller must already be positioned inside one.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object AddressAdapter2 : Adapter<AddressFields> {
  /**
   * Each name's position in this list is the index the when in fromJson switches on, so reordering
   * the list without reordering the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("line1", "line2", "line3", "city",
      "county", "subdivision", "postalCode", "country")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddressFields {
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var city: String? = null
    var county: String? = null
    var subdivision: String? = null
    var postalCode: String? = null
    var country: String? = null
    // The loop stops at the first selectName result outside 0..7. Because no field is required, an
    // empty object gives an AddressFields with every part null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        2 -> {
          line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        3 -> {
          city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        4 -> {
          county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        5 -> {
          subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        6 -> {
          postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        7 -> {
          country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    // There is no missingField check here, so absent keys and explicit-null keys both end up as
    // null.
    return AddressFields(
      line1 = line1,
      line2 = line2,
      line3 = line3,
      city = city,
      county = county,
      subdivision = subdivision,
      postalCode = postalCode,
      country = country
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddressFields
  ) {
    // Every name is written even when its value is null, so reading {"city":"Oslo"} and writing it
    // back yields all eight keys, seven of them null.
    writer.name("line1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)

    writer.name("line2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)

    writer.name("line3")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)

    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

    writer.name("county")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)

    writer.name("subdivision")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)

    writer.name("postalCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
  }
}
