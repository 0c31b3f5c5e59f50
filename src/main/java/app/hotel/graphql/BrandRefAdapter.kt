/*
 * Reads and writes AvgNightlyTaxes, whose JSON object carries __typename next to the fields
 * PriceAdapter handles. fromJson scans the object for __typename, rewinds, then lets PriceAdapter
 * read it whole; toJson writes __typename and has PriceAdapter add its fields to the same object,
 * with no nested key.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BrandRefAdapter : Adapter<HotelRoomRateFields.AvgNightlyTaxes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelRoomRateFields.AvgNightlyTaxes {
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
    val typename = _typename
    // missingField never returns normally, which lets typename be used as a non-null String below;
    // this check runs only after PriceAdapter has already consumed the object.
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return HotelRoomRateFields.AvgNightlyTaxes(typename, itemizedTaxFeeAmountFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelRoomRateFields.AvgNightlyTaxes
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }

  private val FIELD_NAMES = listOf<String>(
      "__typename"
  )
}
