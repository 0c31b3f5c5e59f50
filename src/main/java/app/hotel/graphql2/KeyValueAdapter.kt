package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery.RatePlanEntry
import app.hotel.roomlist.GetRoomListQuery.RatePlanValue
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * One ratePlans entry, in which key is required and value is optional.
 */
object KeyValueAdapter: Adapter<RatePlanEntry> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanEntry {
    var key: String? = null
    var value: RatePlanValue? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // A null value still produces an entry, so a key can be present without any plan node.
        1 -> value = Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    @Suppress("UNCHECKED_CAST")
    return RatePlanEntry(
      key = key ?: Assertions.missingField(reader, "key"),
      value = value
    )
  }

  /**
   * Here the parameter value is the whole entry, and value.value is the nested node.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlanEntry) {
    writer.name("key")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).toJson(writer, customScalarAdapters, value.value)
  }
  
  private val RESPONSE_NAMES = listOf("key", "value")
}
