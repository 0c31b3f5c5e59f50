/*
 * Handles GetRoomListQuery.RoomRateRates, an object with two optional rate fields: defaultRate
 * goes through RoomTypeAdapter and memberRate through RoomRateDetailAdapter. Neither field is
 * required, so an empty object yields both as null.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePairAdapter : Adapter<GetRoomListQuery.RoomRateRates> {
  private val FIELD_NAMES = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomRateRates {
    var defaultRate: GetRoomListQuery.DefaultRate? = null
    var memberRate: GetRoomListQuery.MemberRate? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers each nested object before handing it on, so a reader that rewinds over
        // that object can replay it.
        0 -> defaultRate = RoomTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = RoomRateDetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetRoomListQuery.RoomRateRates(
        defaultRate = defaultRate,
        memberRate = memberRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomRateRates) {
    writer.name("defaultRate")
    // Writing uses the same buffered, nullable wrappers as reading, so a null rate becomes JSON
    // null rather than being left out.
    RoomTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    RoomRateDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }
}
