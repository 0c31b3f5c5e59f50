/*
 * Writes a RoomComplementRequest as the body of a GraphQL input object, with complementBedType
 * always present and count only when Optional.Present; reading one back throws.
 */
package app.graphql.adapter

import booking.request.RoomComplementRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object BedComplementInputAdapter : Adapter<RoomComplementRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomComplementRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RoomComplementRequest) {
    writer.name("complementBedType")
    // The bed type goes through CodeEnumAdapter, so its JSON form is whatever that adapter emits
    // for the value.
    CodeEnumAdapter.toJson(writer, customScalarAdapters, value.complementBedType)
    // An Absent count leaves the key out, and Present(null) writes "count": null.
    if (value.count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.count)
    }
  }
}
