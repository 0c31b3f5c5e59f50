package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import qx.Adapter
import qx.CustomScalarAdapters
import qx.StringAdapter
import qx.missingField
import qx.nullable
import qx.obj
import ux.JsonReader
import ux.JsonWriter

/**
 * Key entry whose value is an optional RoomRateRates pair; only key is required.
 */
object KeyRateAdapter : Adapter<GetRoomListQuery.RoomRateValue> {
  private val FIELD_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomRateValue {
    var key: String? = null
    var value: GetRoomListQuery.RoomRateRates? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // A null in the input and an absent field both leave value null.
        1 -> value = RatePairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only key goes to missingField when absent.
    return GetRoomListQuery.RoomRateValue(
        key = key ?: missingField(reader, "key"),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomRateValue) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    RatePairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
  }
}
