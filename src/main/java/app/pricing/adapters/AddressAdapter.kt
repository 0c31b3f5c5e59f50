/*
 * Converts GetOfferDetailsQuery.Address2 between its JSON object form and the Kotlin type, in both
 * directions. fromJson collects eight optional string fields by key and builds the object once the
 * key loop ends. toJson writes the same eight keys in a fixed order. Neither method opens or
 * closes the JSON object, so the caller must already have the reader or writer inside one.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<GetOfferDetailsQuery.Address2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.Address2 {
    // Each field starts as null and stays null when its key never appears, so an empty object
    // yields an Address2 with all eight fields null.
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var city: String? = null
    var county: String? = null
    var subdivision: String? = null
    var postalCode: String? = null
    var country: String? = null
    while(true) {
      // selectName gives the position of the next key in FIELD_NAMES, so branch 0 is "line1" and
      // branch 7 is "country". Any other result ends the loop. If a key repeats, the later value
      // overwrites the earlier one.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so no missingField check comes before construction.
    return GetOfferDetailsQuery.Address2(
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOfferDetailsQuery.Address2) {
    // Keys follow FIELD_NAMES order, and null values are written as JSON null rather than left
    // out.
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

  /**
   * Order matters: the branch numbers in fromJson index into this list, so inserting a name shifts
   * every later branch.
   */
  private val FIELD_NAMES = listOf("line1", "line2", "line3", "city", "county", "subdivision", "postalCode", "country")
}
