/*
 * Converts one element of the fetchHotelSummary list to FetchHotelQuery.FetchHotelSummary and back
 * by combining three adapters: ChildPolicyAdapter for childAge, AdultOnlyAdapter for hotelType and
 * RoomTypeAdapter for each rooms entry. Every field is optional, so an empty JSON object produces
 * a summary with all three properties null.
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomAdapter : Adapter<FetchHotelQuery.FetchHotelSummary> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.FetchHotelSummary {
    var childAge: FetchHotelQuery.ChildAge? = null
    var hotelType: FetchHotelQuery.HotelType? = null
    var rooms: List<FetchHotelQuery.Room2?>? = null
    while (true) {
      // These branch indexes follow the order of RESPONSE_FIELDS, so adding a name to that list or
      // reordering it means changing these branches too.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> childAge = ChildPolicyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> hotelType = AdultOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Both the rooms list and its elements may be null. For example, [{"code": "DBL"}, null]
        // gives a Room2 followed by a null entry.
        2 -> rooms = RoomTypeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.FetchHotelSummary(
      childAge = childAge,
      hotelType = hotelType,
      rooms = rooms
    )
  }

  /**
   * The three keys are always written in RESPONSE_FIELDS order, with JSON null for any absent
   * part.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.FetchHotelSummary) {
    writer.name("childAge")
    ChildPolicyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
    writer.name("hotelType")
    AdultOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
    writer.name("rooms")
    RoomTypeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.rooms)
  }

  private val RESPONSE_FIELDS = listOf("childAge", "hotelType", "rooms")
}
