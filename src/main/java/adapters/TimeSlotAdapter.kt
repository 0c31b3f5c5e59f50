/*
 * Reads and writes CheckInPolicy, whose time string and unrestricted flag are both optional, so no
 * field can make parsing fail by being absent.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.CheckInPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TimeSlotAdapter : Adapter<CheckInPolicy> {
  private val fieldNames = listOf("time", "unrestricted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // An absent key and an explicit JSON null both leave the variable null, so an empty object
        // gives CheckInPolicy(time = null, unrestricted = null).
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CheckInPolicy) {
    // Both names are always written, with a JSON null for any null value, so a round trip turns an
    // absent key into an explicit null.
    writer.name("time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("unrestricted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
  }
}
