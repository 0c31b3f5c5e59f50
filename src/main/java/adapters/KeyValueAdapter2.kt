/*
 * Maps a key/value JSON object onto RatePlan2, where key is a required String and value is an
 * optional nested object handled by RatePlanCategoriesAdapter. fromJson accepts the two fields in
 * either order and rejects an object that lacks key. toJson writes both names every time and emits
 * null when value is missing.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RatePlan2
import app.hotel.availability.GetHotelLowestRateQuery.RatePlanValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object KeyValueAdapter2 : Adapter<RatePlan2> {
  private val RESPONSE_NAMES: List<String> = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlan2 {
    var key: String? = null
    var value: RatePlanValue? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() handles the nested object's braces around RatePlanCategoriesAdapter, and
        // nullable() turns a JSON null into a null value.
        1 -> value = RatePlanCategoriesAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so key is known to be non-null when RatePlan2 is built.
    if (key == null) {
      missingField(reader, "key")
    }
    return RatePlan2(
        key = key,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RatePlan2) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    RatePlanCategoriesAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.value)
  }
}
