/*
 * Handles GetRoomListQuery.TaxEntry with the same two-pass read. __typename is picked out first,
 * then after a rewind ChargeItemAdapter reads the whole object again for the taxFeeChargeFields
 * fragment.
 */
package app.hotel.graphql2

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameObjectAdapter : Adapter<GetRoomListQuery.TaxEntry> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRoomListQuery.TaxEntry {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break

      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // __typename is checked only after the fragment read, so when it is missing, ChargeItemAdapter
    // still runs before missingField raises its error.
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
    return GetRoomListQuery.TaxEntry(
        __typename = __typename ?: missingField(reader, "__typename"),
        taxFeeChargeFields = taxFeeChargeFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRoomListQuery.TaxEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename inside the one object, under no key of their own,
    // matching the single object that fromJson reads.
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
