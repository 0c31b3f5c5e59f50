/*
 * Parses one fee entry of the room list availability, pairing its __typename with fields that
 * ChargeItemAdapter reads from the same JSON object. fromJson scans for __typename first and then
 * rewinds for the fragment's own pass, which relies on the buffering that AvailabilityRatesAdapter
 * requests through obj(true).
 */
package app.hotel.graphql2

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.roomlist.GetRoomListQuery.Fee
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FeeAdapter: Adapter<Fee> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fee {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    // the fragment adapter reads this object again from its start
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required, and missingField throws when it never appeared, after the fragment
    // has already been parsed.
    @Suppress("UNCHECKED_CAST")
    return Fee(
      __typename = __typename ?: missingField(reader, "__typename"),
      taxFeeChargeFields = taxFeeChargeFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fee) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so the fragment's fields go straight into the same object beside
    // __typename.
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
  
  private val RESPONSE_NAMES = listOf("__typename")
}
