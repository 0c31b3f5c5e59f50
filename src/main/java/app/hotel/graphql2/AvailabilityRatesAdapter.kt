/*
 * Maps the availability object of the room list response to GetHotelAvailabilityLandeVo,
 * delegating each list element to its own adapter. Fields are collected into local nullables while
 * selectName walks the keys in any order, and the required ones are checked once the loop ends.
 * toJson writes the six keys back in the fixed order of RESPONSE_NAMES.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.Fee
import app.hotel.roomlist.GetRoomListQuery.GetHotelAvailabilityLandeVo
import app.hotel.roomlist.GetRoomListQuery.RoomRate
import app.hotel.roomlist.GetRoomListQuery.RatePlanEntry
import app.hotel.roomlist.GetRoomListQuery.RoomEntry
import app.hotel.roomlist.GetRoomListQuery.TaxEntry
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Four fields are required and two are optional. nights, ratePlans, landeVo and rooms must be
 * present, while taxes and fees may be absent or null.
 */
object AvailabilityRatesAdapter: Adapter<GetHotelAvailabilityLandeVo> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelAvailabilityLandeVo {
    var nights: Int? = null
    var ratePlans: List<RatePlanEntry?>? = null
    var landeVo: List<RoomRate?>? = null
    var rooms: List<RoomEntry>? = null
    var taxes: List<TaxEntry?>? = null
    var fees: List<Fee?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter is not nullable, so a JSON null here fails at this point rather than later at
        // the missingField check.
        0 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // Wrapper order matters: obj().nullable().list() gives a non-null array whose elements may
        // be null, so a null array itself is rejected.
        1 -> ratePlans = KeyValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        2 -> landeVo = KeyListAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        // Unlike the other lists, neither the rooms array nor its elements may be null.
        3 -> rooms = KeyValueAdapter2.obj().list().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element so the element adapter can read it more than once, and
        // the outer nullable() lets the whole array be null.
        4 -> taxes = TypenameObjectAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // For example, "fees": null gives fees = null, and "fees": [null, {...}] gives a two-item
        // list whose first item is null.
        5 -> fees = FeeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only absence is checked here. An empty list still passes for ratePlans, landeVo and rooms.
    @Suppress("UNCHECKED_CAST")
    return GetHotelAvailabilityLandeVo(
      nights = nights ?: missingField(reader, "nights"),
      ratePlans = ratePlans ?: missingField(reader, "ratePlans"),
      landeVo = landeVo ?: missingField(reader, "landeVo"),
      rooms = rooms ?: missingField(reader, "rooms"),
      taxes = taxes,
      fees = fees
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelAvailabilityLandeVo) {
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("ratePlans")
    KeyValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("landeVo")
    KeyListAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("rooms")
    KeyValueAdapter2.obj().list().toJson(writer, customScalarAdapters, value.rooms)
    writer.name("taxes")
    TypenameObjectAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    FeeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fees)
  }
  
  private val RESPONSE_NAMES = listOf("nights", "ratePlans", "landeVo", "rooms", "taxes", "fees")
}
