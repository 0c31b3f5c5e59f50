/*
 * Reads and writes the outer object holding a reservation's charges. The nested object goes to
 * ReservationChargeTotalsAdapter, wrapped in obj() and nullable().
 */
package app.hotel.graphql

import app.hotel.graphql.ReservationChargesFields.ReservationCharges
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ReservationChargesAdapter : Adapter<ReservationChargesFields> {
  private val RESPONSE_NAMES: List<String> = listOf("reservationCharges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReservationChargesFields {
    var reservationCharges: ReservationCharges? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null here, and an absent key also leaves reservationCharges
        // null, so this level never fails on its own. Required-field errors come from
        // ReservationChargeTotalsAdapter.
        0 -> reservationCharges = ReservationChargeTotalsAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ReservationChargesFields(reservationCharges = reservationCharges)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReservationChargesFields,
  ) {
    // The key is always written, as null when there are no charges.
    writer.name("reservationCharges")
    ReservationChargeTotalsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reservationCharges)
  }
}
