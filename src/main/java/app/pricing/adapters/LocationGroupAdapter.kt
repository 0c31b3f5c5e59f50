/*
 * Converts one hotel location group between JSON and GetOfferDetailsQuery.HotelLocationGroup: a
 * country code, a state code, a state name and a list of cities. All four fields are required.
 * fromJson gathers them as nullables and then resolves each one through missingField, while the
 * cities list is delegated element by element to CityAdapter.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object LocationGroupAdapter : Adapter<GetOfferDetailsQuery.HotelLocationGroup> {
  private val FIELD_NAMES: List<String> = listOf("countryCode", "stateCode", "stateName", "cities")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.HotelLocationGroup {
    var countryCode: String? = null
    var stateCode: String? = null
    var stateName: String? = null
    var cities: List<GetOfferDetailsQuery.City>? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> stateCode = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> stateName = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each city is read as its own JSON object via obj(), and neither the list nor its
        // elements may be null.
        3 -> cities =
            CityAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // With "cities": [] the group is built with an empty list. With the "cities" key absent,
    // missingField fails the read even if the three codes are present.
    return GetOfferDetailsQuery.HotelLocationGroup(
      countryCode = countryCode ?: missingField(reader, "countryCode"),
      stateCode = stateCode ?: missingField(reader, "stateCode"),
      stateName = stateName ?: missingField(reader, "stateName"),
      cities = cities ?: missingField(reader, "cities")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.HotelLocationGroup,
  ) {
    writer.name("countryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    writer.name("stateCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.stateCode)
    writer.name("stateName")
    StringAdapter.toJson(writer, customScalarAdapters, value.stateName)
    // No null checks are needed in toJson, because StringAdapter and the non-nullable list adapter
    // only accept non-null model properties.
    writer.name("cities")
    CityAdapter.obj().list().toJson(writer, customScalarAdapters, value.cities)
  }
}
