/*
 * Reads and writes a RoomQueueQuery.Tax with the same steps FeeAdapter uses. It scans the object
 * for __typename, rewinds, and hands the object to ChargeItemAdapter for the charge fragment
 * fields. toJson writes __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter4

import app.hotel.graphql.ChargeItemAdapter
import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TaxAdapter: Adapter<RoomQueueQuery.Tax> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.Tax {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind before reading the fragment fields
    reader.rewind()
    // This rewind relies on the buffering from TaxAdapter.obj(true) in AvailabilityLandeVoAdapter.
    // If __typename was absent, missingField fails only after ChargeItemAdapter returns.
    val taxFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)

    return RoomQueueQuery.Tax(
      __typename = typename ?: missingField(reader, "__typename"),
      taxFeeChargeFields = taxFields)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.Tax) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // fragment fields are written inline
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
