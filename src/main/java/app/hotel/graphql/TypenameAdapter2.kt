/*
 * Converts a Distance object to HotelAmenityFields.Distance and back, as a required __typename
 * plus the fields that MeasurementAdapter reads from the same JSON object. fromJson scans for
 * __typename, rewinds, and then lets MeasurementAdapter parse the whole object again. toJson
 * writes __typename followed by MeasurementAdapter's output, with both in one object and no nested
 * key.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter2 : Adapter<HotelAmenityFields.Distance> {
  private val RESPONSE_FIELDS: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelAmenityFields.Distance {
    // Stays null unless the key appears.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // Read the same object again for the fragment's fields
          reader.rewind()
          // MeasurementAdapter runs before the __typename check, so an error inside it is raised
          // ahead of a missing __typename.
          val distanceFields =
              MeasurementAdapter.fromJson(reader, customScalarAdapters)
          if (__typename == null) {
            missingField(reader, "__typename")
          }
          // distanceFields is a separate property of the result, though its values come from the
          // same JSON object as __typename.
          return HotelAmenityFields.Distance(
              __typename = __typename,
              distanceFields = distanceFields
          )
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelAmenityFields.Distance
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so the fragment's keys sit next to __typename in the same object,
    // matching how fromJson reads them.
    MeasurementAdapter.toJson(writer, customScalarAdapters, value.distanceFields)
  }
}
