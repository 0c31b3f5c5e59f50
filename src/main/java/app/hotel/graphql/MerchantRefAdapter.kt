/*
 * Maps AvgNightlyFees between JSON and Kotlin, pairing the object's __typename with the price
 * fields that PriceAdapter owns. The typename pass and the PriceAdapter pass both read one JSON
 * object, with a rewind in between; on output both write into one object, __typename first.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MerchantRefAdapter : Adapter<RoomRateFields.AvgNightlyFees> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RoomRateFields.AvgNightlyFees {
    var _typename: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
    // An object without __typename is rejected here through missingField even though PriceAdapter
    // has already returned a value for it.
    val typename = _typename
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return RoomRateFields.AvgNightlyFees(typename, itemizedTaxFeeAmountFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoomRateFields.AvgNightlyFees
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // PriceAdapter writes into the current object, so its names follow __typename directly.
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }

  private val FIELD_NAMES = listOf<String>(
      "__typename"
  )
}
