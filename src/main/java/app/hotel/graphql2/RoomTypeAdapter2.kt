/*
 * Reads and writes GetRoomListQuery.RoomInfo2, the room description that KeyValueAdapter2 nests
 * under each entry's value. Seven fields are handled, and only inventoryType is required. The
 * nested features object is read and written by RoomFeaturesAdapter. Reading collects each field
 * into a local variable and builds the object only after the loop ends.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomTypeAdapter2 : Adapter<GetRoomListQuery.RoomInfo2> {
  /**
   * Each name's position is the index matched in fromJson. Adding a field means adding an entry
   * here, plus a local variable and a branch in fromJson and a write in toJson.
   */
  private val FIELD_NAMES = listOf("code", "title", "narrativeDescription", "features", "inventoryType", "maxOccupancy", "extraBed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.RoomInfo2 {
    var code: String? = null
    var title: String? = null
    var narrativeDescription: String? = null
    var features: GetRoomListQuery.Features? = null
    var inventoryType: String? = null
    var maxOccupancy: Int? = null
    var extraBed: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> narrativeDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> features = RoomFeaturesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // StringAdapter, unlike the NullableStringAdapter used for the other strings, does not
        // accept JSON null, so a null inventoryType fails here rather than at missingField.
        4 -> inventoryType = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"inventoryType":"X"} alone, the result has inventoryType X and every other field null.
    // If inventoryType never appears, missingField raises an error instead.
    return GetRoomListQuery.RoomInfo2(
        code = code,
        title = title,
        narrativeDescription = narrativeDescription,
        features = features,
        inventoryType = inventoryType ?: missingField(reader, "inventoryType"),
        maxOccupancy = maxOccupancy,
        extraBed = extraBed
    )
  }

  /**
   * Every field is written in FIELD_NAMES order, with null ones written as JSON null. The
   * surrounding braces come from the caller's obj() wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.RoomInfo2) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("narrativeDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrativeDescription)
    writer.name("features")
    RoomFeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)
    writer.name("inventoryType")
    StringAdapter.toJson(writer, customScalarAdapters, value.inventoryType)
    writer.name("maxOccupancy")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
    writer.name("extraBed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
  }
}
