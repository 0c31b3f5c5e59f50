/*
 * Converts a rate's roll-away complement object to RollAwayComplement and back. Its only own field
 * is __typename; RoomComplementRuleFieldsAdapter handles the rest of the same object as an
 * embedded fragment. Reading passes over the object twice, and writing emits both parts into one
 * object.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRoomRateFields.RollAwayComplement
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ChargeBreakdownTypeAdapter : Adapter<RollAwayComplement> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RollAwayComplement {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // The fragment result is taken even when __typename was absent. The missing-field check runs
    // only afterwards, so a fragment error, if any, is raised first.
    val roomComplementRuleFields = RoomComplementRuleFieldsAdapter.fromJson(reader,
        customScalarAdapters)
    if (__typename == null) {
      missingField(reader, RESPONSE_NAMES[0])
    }
    return RollAwayComplement(
        __typename = __typename,
        roomComplementRuleFields = roomComplementRuleFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RollAwayComplement,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields land flat in the same object, after
    // __typename.
    RoomComplementRuleFieldsAdapter.toJson(writer, customScalarAdapters,
        value.roomComplementRuleFields)
  }
}
