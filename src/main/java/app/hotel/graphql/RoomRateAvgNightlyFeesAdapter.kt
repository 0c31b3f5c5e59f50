package app.hotel.graphql

import app.hotel.graphql.HotelRoomRateFields.AvgNightlyFees
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The avgNightlyFees of a HotelRoomRateFields: __typename beside the ItemizedTaxFeeAmountFields fragment,
 * which PriceAdapter reads from the same object after a rewind.
 */
internal object RoomRateAvgNightlyFeesAdapter : Adapter<AvgNightlyFees> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvgNightlyFees {
    var typename: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
    return AvgNightlyFees(
      __typename = typename ?: missingField(reader, "__typename"),
      itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvgNightlyFees) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
