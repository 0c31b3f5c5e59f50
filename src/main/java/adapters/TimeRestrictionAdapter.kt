/*
 * Maps CheckInPolicy, an optional time string and an optional unrestricted flag, to and from a
 * JSON object. Both fields use nullable scalar adapters and have no missingField check, so an
 * empty object reads as time = null and unrestricted = null. toJson always writes both keys; for
 * example time "15:00" with unrestricted null comes out as {"time":"15:00","unrestricted":null}.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckInPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object TimeRestrictionAdapter : Adapter<CheckInPolicy> {
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckInPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    while (true) {
      // Branch 0 matches time and 1 matches unrestricted, following RESPONSE_NAMES order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CheckInPolicy(
    	time = time,
    	unrestricted = unrestricted
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckInPolicy,
  ) {
    writer.name("time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("unrestricted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
  }
}
