/*
 * Reads and writes the response's fetchHotelSummary field as a nullable list whose entries may
 * each be null and are otherwise PaymentDetailsResult objects. Each entry is handed to
 * PaymentDetailsTaxesAdapter, and both directions use the same wrapper chain.
 */
package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object FetchHotelSummaryAdapter : Adapter<HotelSummaryQueryData.FetchHotelSummaryResult> {
  /**
   * selectName returns a position in this list, so 0 in fromJson means fetchHotelSummary.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "fetchHotelSummary",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryQueryData.FetchHotelSummaryResult {
    var _fetchHotelSummary: List<HotelSummaryQueryData.PaymentDetailsResult?>? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // From the inside out: obj() reads an object, nullable() allows a null entry, list() reads
        // the array, and the last nullable() allows a null field.
        0 -> _fetchHotelSummary =
            PaymentDetailsTaxesAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.FetchHotelSummaryResult(
      fetchHotelSummary = _fetchHotelSummary
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelSummaryQueryData.FetchHotelSummaryResult,
  ) {
    writer.name("fetchHotelSummary")
    PaymentDetailsTaxesAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.fetchHotelSummary)
  }
}
