/*
 * Maps the single distance key of a DistanceFromOrigin and hands the nested object to
 * DistanceAdapter. obj() adds the braces, and nullable() turns a JSON null into a null Distance.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotel.detail.HotelDetailFields.Distance
import app.hotel.detail.HotelDetailFields.DistanceFromOrigin

object DistanceFromOriginAdapter: Adapter<DistanceFromOrigin> {
  private val RESPONSE_NAMES: List<String> = listOf("distance")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DistanceFromOrigin {
    var distance: Distance? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> distance = DistanceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing distance key and an explicit null both leave distance null, so after reading the
    // two cases look the same.
    return DistanceFromOrigin(
      distance = distance
    )
  }

  /**
   * The key is always written, with null when value.distance is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DistanceFromOrigin) {
    writer.name("distance")
    DistanceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.distance)
  }
}
