/*
 * Converts the availability object of the room query between JSON and
 * RoomQueueQuery.GetHotelAvailabilityLandeVo, covering eight fields. fromJson stores each field in
 * a local as its name turns up, in any order, and then builds the value. toJson writes the same
 * eight names in a fixed order. Each nested list hands its elements to an entry adapter in this
 * package, and the obj wrapper opens and closes each element object around that adapter.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AvailabilityLandeVoAdapter: Adapter<RoomQueueQuery.GetHotelAvailabilityLandeVo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.GetHotelAvailabilityLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var ratePlans: List<RoomQueueQuery.RatePlan>? = null
    var landeVo: List<RoomQueueQuery.RoomRate>? = null
    var rooms: List<RoomQueueQuery.Room>? = null
    var taxes: List<RoomQueueQuery.Tax>? = null
    var fees: List<RoomQueueQuery.Fee>? = null
    while (true) {
      // selectName gives a name's position in RESPONSE_NAMES, so each branch number must match
      // that list's order. Any other result ends the loop, and with it the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // No list allows null entries.
        3 -> ratePlans = StringKeyValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
        4 -> landeVo = RoomRateEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        5 -> rooms = RoomFeatureEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // Taxes and fees use obj(true), which buffers each element so that TaxAdapter and
        // FeeAdapter can rewind and read it a second time. nullable lets a JSON null stand for the
        // whole list.
        6 -> taxes = TaxAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        7 -> fees = FeeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Six fields are required and fall back to missingField with their name; taxes and fees pass
    // through as null.
    return RoomQueueQuery.GetHotelAvailabilityLandeVo(startDate = startDate ?: missingField(reader, "startDate"),
        endDate = endDate ?: missingField(reader, "endDate"),
        nights = nights ?: missingField(reader, "nights"),
        ratePlans = ratePlans ?: missingField(reader, "ratePlans"),
        landeVo = landeVo ?: missingField(reader, "landeVo"),
        rooms = rooms ?: missingField(reader, "rooms"),
        taxes = taxes,
        fees = fees)
  }

  /**
   * Writes names and values only; the enclosing braces come from the obj wrapper that calls this,
   * as HotelAvailabilityLandeVoAdapter does. The order written here need not match the order
   * fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.GetHotelAvailabilityLandeVo) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("ratePlans")
    StringKeyValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("landeVo")
    RoomRateEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("rooms")
    RoomFeatureEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.rooms)
    writer.name("taxes")
    TaxAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    FeeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
  }

  /**
   * Positions in this list are the branch numbers used in fromJson.
   */
  private val RESPONSE_NAMES = listOf("startDate", "endDate", "nights", "ratePlans", "landeVo", "rooms", "taxes", "fees")
}
