/*
 * Reads and writes a crib-complement entry for reservation charges: a required __typename plus
 * fields handled by RoomComplementRuleFieldsAdapter from the same object. fromJson reads
 * __typename, rewinds, and lets that adapter parse the object again from its start. toJson writes
 * both parts side by side.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedItemAdapter : Adapter<ReservationChargesFields.CribComplement> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ReservationChargesFields.CribComplement {
    var typename: String? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Read the fragment fields from the start of the same object
    reader.rewind()
    val subcode = RoomComplementRuleFieldsAdapter.fromJson(reader, customScalarAdapters)

    // The typename check comes after the fragment read, so a missing __typename is reported only
    // once RoomComplementRuleFieldsAdapter has returned. If that adapter fails first, its error
    // surfaces instead.
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return ReservationChargesFields.CribComplement(
      __typename = typename,
      roomComplementRuleFields = subcode
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReservationChargesFields.CribComplement,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomComplementRuleFieldsAdapter.toJson(writer, customScalarAdapters, value.roomComplementRuleFields)
  }
}
