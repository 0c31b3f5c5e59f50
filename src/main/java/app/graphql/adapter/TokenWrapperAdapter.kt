/*
 * Maps BedPreference to and from its raw string form, reading the next JSON string into
 * fromRawValue and writing rawValue as a bare value.
 */
package app.graphql.adapter

import booking.request.BedPreference
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TokenWrapperAdapter : Adapter<BedPreference> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BedPreference {
    val rawValue = reader.nextString()
    return BedPreference.fromRawValue(rawValue!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BedPreference) {
    // This adapter writes a single value rather than named fields, so unlike the input adapters it
    // needs no surrounding object.
    writer.value(value.rawValue)
  }
}
