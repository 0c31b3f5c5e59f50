/*
 * Reads and writes ReservationPolicyFields, whose single reservationPolicy value is delegated to
 * CancellationPolicyAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ReservationDataAdapter: Adapter<ReservationPolicyFields> {
  private val FIELD_NAMES = listOf("reservationPolicy")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationPolicyFields {
    var reservationPolicy: ReservationPolicyFields.ReservationPolicy? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The nullable wrapper lets a JSON null pass through as a null policy; otherwise obj reads
        // the nested object. An absent name also leaves the policy null, since missingField is
        // never called.
        0 -> reservationPolicy = CancellationPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ReservationPolicyFields(reservationPolicy = reservationPolicy)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReservationPolicyFields,
  ) {
    writer.name("reservationPolicy")
    // The same chain writes a null policy as JSON null.
    CancellationPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reservationPolicy)
  }
}
