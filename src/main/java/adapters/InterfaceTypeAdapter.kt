/*
 * Reads and writes a RatePlanValue, which pairs an object's __typename with fields that
 * RatePlanAdapter parses from the same JSON object. fromJson passes over that object twice, so the
 * reader must support rewind. toJson writes __typename and then lets RatePlanAdapter add its
 * fields to the same object.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RatePlanValue
import app.hotel.graphql.RatePlanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object InterfaceTypeAdapter : Adapter<RatePlanValue> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanValue {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns to the start of the object so that RatePlanAdapter sees every field, not only those
    // after __typename.
    reader.rewind()
    val hotelRatePlanDetailsFields = RatePlanAdapter.fromJson(reader, customScalarAdapters)
    // This check runs only after the second pass. missingField throws, so __typename is non-null
    // past this point.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return RatePlanValue(
        __typename = __typename,
        hotelRatePlanDetailsFields = hotelRatePlanDetailsFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RatePlanValue
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RatePlanAdapter.toJson(writer, customScalarAdapters, value.hotelRatePlanDetailsFields)
  }
}
