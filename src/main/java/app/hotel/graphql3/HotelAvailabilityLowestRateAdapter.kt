/*
 * Reads and writes DefaultRate in two passes over one JSON object. The first pass picks out only
 * __typename, then the reader is rewound so RatePlanAdapter2 can read the rate fields from the
 * same object.
 */
package app.hotel.graphql3

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.hotel.graphql.RatePlanAdapter2
import app.hotel.images.HotelLowestRateQuery

object HotelAvailabilityLowestRateAdapter : Adapter<HotelLowestRateQuery.DefaultRate> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelLowestRateQuery.DefaultRate {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first loop has already consumed the object's names. Without rewinding, RatePlanAdapter2
    // would start at the end of the object.
    reader.rewind()
    val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)

    // A response without __typename goes to missingField rather than producing a null type name.
    return HotelLowestRateQuery.DefaultRate(
      __typename = typename ?: missingField(reader, "__typename"),
      rateFields = rateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelLowestRateQuery.DefaultRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The rate fields are written into the same object right after __typename, with no name of
    // their own.
    RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
  }
}
