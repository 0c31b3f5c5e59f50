/*
 * Converts one key/value entry of GetLandeVoQuery.RoomRate. The key is a required string, and the
 * value is an optional list of nested objects read by KeyValueEntryAdapter.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Entry of GetLandeVoQuery.RoomRate2 whose value is a list of KeyValueEntryAdapter items.
 */
internal object KeyListPairAdapter : Adapter<GetLandeVoQuery.RoomRate> {
    private val RESPONSE_KEYS = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.RoomRate {
        var key: String? = null
        var `value`: List<GetLandeVoQuery.Value>? = null
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)

        // This chain matches the one in toJson, so a written entry reads back in the same shape.
        1 -> value = KeyValueEntryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // Only key is required. "value": null and a missing value key both leave value null, while
      // "value": [] gives an empty list. Items inside the list may not be null, because the chain
      // has no nullable() inside list().
      if (key == null) {
        missingField(reader, "key")
      }
      return GetLandeVoQuery.RoomRate(
        key = key,
        value = value
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetLandeVoQuery.RoomRate) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      // A null value is written as an explicit "value": null, so an entry that was read without a
      // value key comes back with that key present.
      KeyValueEntryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.value)
    }
}
