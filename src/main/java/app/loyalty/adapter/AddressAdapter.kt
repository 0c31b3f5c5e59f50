/*
 * Converts the statement query's Address to and from JSON as seven nullable strings. fromJson
 * fills a local for each recognised name, in whatever order the names arrive, and returns the
 * Address once selectName gives an index outside the list; toJson writes all seven names in a
 * fixed order. Neither method opens or closes the JSON object, so both rely on the caller, such as
 * an obj() wrapper, to do it.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Address
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object AddressAdapter : Adapter<Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address {
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var city: String? = null
    var subdivision: String? = null
    var postalCode: String? = null
    var country: String? = null
    while (true) {
      // No field is required: a name never seen leaves its value null, and a name seen twice keeps
      // the later value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->
          return Address(
              line1 = line1,
              line2 = line2,
              line3 = line3,
              city = city,
              subdivision = subdivision,
              postalCode = postalCode,
              country = country)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Address,
  ) {
    // Every field is written even when null, so a round trip gives back all seven keys.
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
    writer.name("postalCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
  }

  /**
   * Position in this list is the branch index in fromJson, so reordering it would route values
   * into the wrong locals.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "line1",
          "line2",
          "line3",
          "city",
          "subdivision",
          "postalCode",
          "country",
      )
}
