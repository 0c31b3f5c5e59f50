/*
 * Converts GetRoomListQuery.RatePlanValue, which pairs the object's __typename with fragment
 * fields that RatePlanAdapter reads and writes. Reading makes two passes over one JSON object.
 * First this adapter picks out __typename, then RatePlanAdapter reads the object again from the
 * start.
 */
package app.hotel.graphql2

import app.hotel.graphql.RatePlanAdapter
import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameNodeAdapter : Adapter<GetRoomListQuery.RatePlanValue> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RatePlanValue {
    var __typename: String? = null
    // Only __typename is looked for, and the loop ends at the first name outside FIELD_NAMES. The
    // rewind that follows needs a reader that can replay the object.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break

      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val hotelRatePlanDetailsFields = RatePlanAdapter.fromJson(reader, customScalarAdapters)
    return GetRoomListQuery.RatePlanValue(
        __typename = __typename ?: missingField(reader, "__typename"),
        hotelRatePlanDetailsFields = hotelRatePlanDetailsFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RatePlanValue) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // RatePlanAdapter continues writing into the same object after __typename, without a separate
    // key of its own.
    RatePlanAdapter.toJson(writer, customScalarAdapters, value.hotelRatePlanDetailsFields)
  }
}
