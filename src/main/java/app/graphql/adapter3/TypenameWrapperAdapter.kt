/*
 * Reads a LandeVoQuery.DefaultRate in two passes: __typename first, then, after a rewind, the
 * HotelRoomRateFields fragment through RoomRateAdapter. On write, both go into one flat JSON
 * object.
 */
package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<LandeVoQuery.DefaultRate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.DefaultRate {
    // The alias refers to the caller's reader itself, so rewind() depends on that reader
    // supporting it, for example through a buffered obj(true) wrapper.
    val rewindedJsonReader: JsonReader = reader
    var __typename: String? = null
    // Stops at the first result other than 0, keeping the last __typename seen. The missingField
    // check for __typename runs only after RoomRateAdapter has finished.
    while (rewindedJsonReader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.rewind()
    // rewind() runs first, and RoomRateAdapter then reads the fragment fields from this same reader.
    val hotelRoomRateFields: HotelRoomRateFields = RoomRateAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.DefaultRate(
      __typename = __typename ?: missingField(rewindedJsonReader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  /**
   * RoomRateAdapter adds the fragment fields directly after __typename, with no nested object
   * between them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.DefaultRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
