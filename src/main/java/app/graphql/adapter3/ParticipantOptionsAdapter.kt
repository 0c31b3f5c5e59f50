/*
 * Converts an object with two optional Boolean flags, directBillParticipant and coOpParticipant,
 * to and from the LandeVoQuery ParticipantDetails type. This is a separate type from the
 * RoomInfoQuery ParticipantDetails that HotelAdapter handles through ParticipantFlagsAdapter.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery.ParticipantDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ParticipantOptionsAdapter : Adapter<ParticipantDetails> {
  private val FIELD_NAMES = listOf("directBillParticipant", "coOpParticipant")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ParticipantDetails {
    var _directBillParticipant: Boolean? = null
    var _coOpParticipant: Boolean? = null
    // Each flag has three outcomes: true, false, or null when the key is absent or its value is
    // JSON null. If a key repeats, the last value read is kept.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _coOpParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ParticipantDetails(
    	directBillParticipant = _directBillParticipant,
    	coOpParticipant = _coOpParticipant
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParticipantDetails,
  ) {
    // Writes both flags in FIELD_NAMES order, each as true, false or null.
    writer.name("directBillParticipant")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    writer.name("coOpParticipant")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.coOpParticipant)
  }
}
