/*
 * Maps PointsPlusCashStatus to and from its raw string form: fromJson reads the next JSON string
 * and resolves it through fromRawValue, and toJson writes rawValue as a bare JSON value.
 */
package app.graphql.adapter

import booking.request.PointsPlusCashStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StringWrapperAdapter : Adapter<PointsPlusCashStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointsPlusCashStatus {
    val rawValue = reader.nextString()
    // The !! stops a null from nextString() with a NullPointerException before it reaches
    // fromRawValue.
    return PointsPlusCashStatus.fromRawValue(rawValue!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PointsPlusCashStatus) {
    writer.value(value.rawValue)
  }
}
