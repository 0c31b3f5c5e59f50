/*
 * Converts CheckOutPolicy between JSON and Kotlin using the same two optional keys as
 * CheckInPolicy in TimeRestrictionAdapter: time as a string and unrestricted as a boolean. Neither
 * key is required, so a missing key and an explicit JSON null both end as null. On output both
 * keys are always present; unrestricted = true with no time becomes
 * {"time":null,"unrestricted":true}.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckOutPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object TimeWindowAdapter : Adapter<CheckOutPolicy> {
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckOutPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing here calls missingField, so absent keys simply pass null to the constructor.
    return CheckOutPolicy(
    	time = time,
    	unrestricted = unrestricted
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckOutPolicy,
  ) {
    writer.name("time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("unrestricted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
  }
}
