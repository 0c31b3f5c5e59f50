/*
 * Builds a RequestedRateDefault by reading one JSON object twice. The first pass reads __typename,
 * and the second starts again from the object's beginning and reads it through RatePlanAdapter2
 * for the fragment fields. toJson mirrors this by writing __typename and then letting
 * RatePlanAdapter2 add its fields to the same object.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RequestedRateDefault
import app.hotel.graphql.RatePlanAdapter2
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProductRefAdapter : Adapter<RequestedRateDefault> {
  private val fieldNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRateDefault {
    var typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    // The rewind above needs a reader that can return to the object's start, such as one fed by a
    // buffered obj(true) wrapper. The fragment is parsed before __typename is checked, so when
    // both fail, the fragment's error is the one raised.
    val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return RequestedRateDefault(
      typename = typename,
      rateFields = rateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RequestedRateDefault) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
  }
}
