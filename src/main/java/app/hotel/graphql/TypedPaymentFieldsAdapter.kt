/*
 * Converts ReservationChargesFields.RollAwayComplement to and from JSON as a __typename plus the
 * room-complement-rule fragment, both from one JSON object. Reading makes two passes over that
 * object: one for __typename, one for the fragment.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedPaymentFieldsAdapter: Adapter<ReservationChargesFields.RollAwayComplement> {
  private val FIELD_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReservationChargesFields.RollAwayComplement {
    var typename: String? = null

    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
    }

    // Needed because the first pass has moved past the object's keys; without it the fragment
    // adapter would not see them.
    reader.rewind()
    val roomComplementRuleFields = RoomComplementRuleFieldsAdapter.fromJson(reader, customScalarAdapters)

    if (typename == null) {
      missingField(reader, "__typename")
    }
    return ReservationChargesFields.RollAwayComplement(
  typename,
  roomComplementRuleFields
  )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReservationChargesFields.RollAwayComplement,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No field name precedes this call, so the fragment's output goes into the same object as
    // __typename, not under a nested key.
    RoomComplementRuleFieldsAdapter.toJson(writer, customScalarAdapters, value.roomComplementRuleFields)
  }
}
