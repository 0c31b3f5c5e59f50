/*
 * Maps RoomQueueQuery.Features, a set of four optional boolean flags, between JSON and Kotlin.
 * Each flag goes through NullableBooleanAdapter in both directions, so a JSON null reads back as
 * null. A null flag is written as an explicit JSON null rather than being left out, so toJson
 * always emits all four names.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomFeaturesAdapter: Adapter<RoomQueueQuery.Features> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.Features {
    var accessible: Boolean? = null
    var efficiency: Boolean? = null
    var smoking: Boolean? = null
    var suite: Boolean? = null
    while (true) {
      // Branch numbers follow RESPONSE_NAMES, so inserting a flag in the middle of that list means
      // renumbering every branch after it.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accessible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> efficiency = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> smoking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> suite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four flags stay null when absent; none falls back to missingField.
    return RoomQueueQuery.Features(accessible = accessible, efficiency = efficiency, smoking = smoking,
      suite = suite)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.Features) {
    writer.name("accessible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.accessible)
    writer.name("efficiency")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.efficiency)
    writer.name("smoking")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smoking)
    writer.name("suite")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.suite)
  }

  /**
   * The order here sets the branch numbers in fromJson, not the order in which toJson writes.
   */
  private val RESPONSE_NAMES = listOf("accessible", "efficiency", "smoking", "suite")
}
