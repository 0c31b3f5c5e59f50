/*
 * Converts one amenity group between JSON and GetHotelQuery.AmenityGroup in both directions.
 * fromJson matches each key against RESPONSE_KEYS, reads its value with a nullable adapter into a
 * local, and builds the group from whatever was found. toJson writes the same five keys in list
 * order. Every field is nullable, so an absent key just leaves that property null and nothing
 * fails.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AmenityAdapter : Adapter<GetHotelQuery.AmenityGroup> {
  /**
   * selectName returns each key's position in this list, and the when branches below use those
   * positions. Inserting a key in the middle shifts every later branch.
   */
  private val RESPONSE_KEYS = listOf(
    "code",
    "description",
    "displayIndex",
    "iconCode",
    "amenityCodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.AmenityGroup {
    var code: String? = null
    var description: String? = null
    var displayIndex: Int? = null
    var iconCode: String? = null
    var amenityCodes: kotlin.collections.List<String?>? = null

    // Keys are matched by name, not by their place in the JSON, so they may arrive in any order,
    // and a key seen twice keeps its last value. Any result other than 0..4 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> iconCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and its items may be null. For example, ["A", null] gives a two-item list
        // whose second entry is null.
        4 -> amenityCodes =
          NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AmenityGroup(
      code = code,
      description = description,
      displayIndex = displayIndex,
      iconCode = iconCode,
      amenityCodes = amenityCodes
    )
  }

  /**
   * Every key is written even when its value is null, so the output always carries all five names.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.AmenityGroup
  ) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("displayIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)

    writer.name("iconCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconCode)

    writer.name("amenityCodes")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.amenityCodes)
  }
}
