/*
 * Converts RoomRateFields.AvgNightlyTaxes to and from JSON. It reads __typename in a first pass,
 * rewinds, and then lets PriceAdapter read itemizedTaxFeeAmountFields from the same object.
 * Writing mirrors this order: __typename first, then PriceAdapter's fields, all into an object the
 * caller opens and closes.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TotalTaxesAdapter : Adapter<RoomRateFields.AvgNightlyTaxes> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateFields.AvgNightlyTaxes {
    var __typename: String? = null
    while (true) {
      // Only index 0 is handled, and any other result ends the loop, so PriceAdapter reads every
      // remaining field.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment fields can be read from it
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment read, and because missingField never returns, __typename
    // is non-null from here on.
    if (__typename == null) missingField(reader, "__typename")

    return RoomRateFields.AvgNightlyTaxes(
      __typename = __typename,
      itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateFields.AvgNightlyTaxes) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Both writes share one object, with no nesting, matching how fromJson reads both parts from a
    // single object.
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
