/*
 * Reads the entry's two keys in any order and requires both before building GetLandeVoQuery.Room.
 * Writing emits the key first and then the nested room-type object.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * One key/value entry of GetLandeVoQuery.Room2, whose value is a room type read through
 * RoomTypeAdapter.
 */
internal object PairAdapter : Adapter<GetLandeVoQuery.Room> {
    private val RESPONSE_KEYS = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Room {
        var key: String? = null
        var value: GetLandeVoQuery.Value2? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)

        // obj() without nullable() makes value a non-null nested object. It is left unbuffered
        // because RoomTypeAdapter never rewinds.
        1 -> value = RoomTypeAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // Both fields are required here, unlike KeyListPairAdapter, where value may be absent.
      // missingField throws at the first gap, so a missing key is reported before a missing value.
      if (key == null) {
        missingField(reader, "key")
      }
      if (value == null) {
        missingField(reader, "value")
      }
      return GetLandeVoQuery.Room(
        key = key,
        value = value
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLandeVoQuery.Room) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      RoomTypeAdapter.obj().toJson(writer, customScalarAdapters, value.value)
    }
}
