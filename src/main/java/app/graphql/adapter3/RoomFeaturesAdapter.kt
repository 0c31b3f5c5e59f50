/*
 * Converts a room's four optional Boolean feature flags to and from Features. The flags are read
 * by their position in FIELD_NAMES and written in the same order.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery.Features
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomFeaturesAdapter : Adapter<Features> {
  /**
   * When branches 0 to 3 map to accessible, efficiency, smoking and suite in that order, so this
   * list and the branches must change together.
   */
  private val FIELD_NAMES = listOf("accessible", "efficiency", "smoking", "suite")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Features {
    var _accessible: Boolean? = null
    var _efficiency: Boolean? = null
    var _smoking: Boolean? = null
    var _suite: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _accessible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _efficiency = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _smoking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _suite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent and null flags both become null, so a caller cannot tell a missing flag from an
    // explicit JSON null. false is kept only when the JSON says false.
    return Features(
    	accessible = _accessible,
    	efficiency = _efficiency,
    	smoking = _smoking,
    	suite = _suite
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Features,
  ) {
    // Every flag is written, with null ones written as JSON null.
    writer.name("accessible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.accessible)
    writer.name("efficiency")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.efficiency)
    writer.name("smoking")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smoking)
    writer.name("suite")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.suite)
  }
}
