/*
 * Reads one taxes entry twice over the same JSON object: first its __typename, then, after
 * rewinding, the HotelTaxAndFeeFields fragment through PaymentScheduleItemAdapter. The rewind
 * works only because PaymentDetailsTaxesAdapter wraps this adapter with obj(true), which buffers
 * the object. Writing puts __typename and the fragment's fields side by side in one object.
 */
package hotel.summary.graphql

import app.hotel.graphql.HotelTaxAndFeeFields
import app.hotel.graphql.PaymentScheduleItemAdapter
import hotel.summary.query.HotelSummaryQueryData
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object TypenameFragmentAdapter : Adapter<HotelSummaryQueryData.HotelSummaryItem> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryQueryData.HotelSummaryItem {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val hotelTaxAndFeeFields:
        HotelTaxAndFeeFields = PaymentScheduleItemAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment has been read, so a missing __typename is reported only
    // once the whole object has been consumed.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return HotelSummaryQueryData.HotelSummaryItem(
      __typename = __typename,
      hotelTaxAndFeeFields = hotelTaxAndFeeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelSummaryQueryData.HotelSummaryItem,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.__typename)
    // The fragment's fields follow __typename directly, with no nested object.
    PaymentScheduleItemAdapter.toJson(writer, customScalarAdapters,
        value.hotelTaxAndFeeFields)
  }
}
