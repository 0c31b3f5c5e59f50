/*
 * Converts RateFields.Taxes to and from JSON where __typename sits in the same object as the
 * fields PriceAdapter reads and writes. Reading is two passes with a rewind between them, so the
 * reader must support rewinding to the object's start; writing emits __typename first and then
 * lets PriceAdapter append its fields without opening a nested object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ItemRefAdapter : Adapter<RateFields.Taxes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RateFields.Taxes {
    var _typename: String? = null
    // Only index 0 stores a value; any other result from selectName ends this first pass.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
    val typename = _typename
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return RateFields.Taxes(typename, itemizedTaxFeeAmountFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RateFields.Taxes
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }

  private val FIELD_NAMES = listOf<String>(
      "__typename"
  )
}
