package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.Fee
import app.hotel.roomlist.GetRoomListQuery.GetHotelAvailabilityLandeVo
import app.hotel.roomlist.GetRoomListQuery.MemberRate
import app.hotel.roomlist.GetRoomListQuery.RatePlanEntry
import app.hotel.roomlist.GetRoomListQuery.RoomKeyValue
import app.hotel.roomlist.GetRoomListQuery.TypenameObject
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Four fields are required and two are optional. nights, ratePlans, landeVo and rooms must be
 * present, while taxes and fees may be absent or null.
 */
object AvailabilityRatesAdapter: Adapter<GetHotelAvailabilityLandeVo> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelAvailabilityLandeVo {
    var nights: Int? = null
    var ratePlans: List<RatePlanEntry?>? = null
    var landeVo: List<MemberRate?>? = null
    var rooms: List<RoomKeyValue>? = null
    var taxes: List<TypenameObject?>? = null
    var fees: List<Fee?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> nights = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // The ratePlans list must be present, but entries in it may be null.
        1 -> ratePlans = Adapters.list(Adapters.nullable(Adapters.obj(KeyValueAdapter))).fromJson(reader, customScalarAdapters)
        2 -> landeVo = Adapters.list(Adapters.nullable(Adapters.obj(KeyListAdapter))).fromJson(reader, customScalarAdapters)
        // Unlike the other lists, rooms allows no null entries.
        3 -> rooms = Adapters.list(
          Adapters.obj(KeyValueAdapter2)
        ).fromJson(reader, customScalarAdapters)
        // Both the list and each entry in it may be null.
        4 -> taxes = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameObjectAdapter, true)))).fromJson(reader, customScalarAdapters)
        5 -> fees = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(FeeAdapter, true)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only absence is checked here. An empty list still passes for ratePlans, landeVo and rooms.
    @Suppress("UNCHECKED_CAST")
    return GetHotelAvailabilityLandeVo(
      nights = nights ?: Assertions.missingField(reader, "nights"),
      ratePlans = ratePlans ?: Assertions.missingField(reader, "ratePlans"),
      landeVo = landeVo ?: Assertions.missingField(reader, "landeVo"),
      rooms = rooms ?: Assertions.missingField(reader, "rooms"),
      taxes = taxes,
      fees = fees
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelAvailabilityLandeVo) {
    writer.name("nights")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("ratePlans")
    Adapters.list(Adapters.nullable(Adapters.obj(KeyValueAdapter))).toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("landeVo")
    Adapters.list(Adapters.nullable(Adapters.obj(KeyListAdapter))).toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("rooms")
    Adapters.list(
      Adapters.obj(KeyValueAdapter2)
    ).toJson(writer, customScalarAdapters, value.rooms)
    writer.name("taxes")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameObjectAdapter, true)))).toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(FeeAdapter, true)))).toJson(writer, customScalarAdapters, value.fees)
  }
  
  /**
   * Positions in this list are the branch numbers used in fromJson.
   */
  private val RESPONSE_NAMES = listOf("nights", "ratePlans", "landeVo", "rooms", "taxes", "fees")
}
