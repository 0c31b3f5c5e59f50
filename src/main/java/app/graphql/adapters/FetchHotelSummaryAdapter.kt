/*
 * Converts the data root of GetAdditionalHotelInfoQuery, whose fetchHotelSummary key holds an
 * array of summary objects. RoomRequestAdapter parses each entry into paymentDetails, childAge and
 * hotelType. Data flows from here through RoomRequestAdapter to PaymentCardsAdapter,
 * AgeRuleAdapter and AdultOnlyAdapter. toJson walks the same chain, writing keys in the same
 * order.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.GetAdditionalHotelInfoQuery

object FetchHotelSummaryAdapter : Adapter<GetAdditionalHotelInfoQuery.Data> {
  private val RESPONSE_KEYS = listOf("fetchHotelSummary")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.Data {
    var fetchHotelSummary: List<GetAdditionalHotelInfoQuery.FetchHotelSummary>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The list may be null, so null or an empty array parse; its entries may not be null.
        0 -> fetchHotelSummary = RoomRequestAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, Data is built with fetchHotelSummary null, the same result as an
    // explicit JSON null.
    return GetAdditionalHotelInfoQuery.Data(
        fetchHotelSummary = fetchHotelSummary,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.Data
  ) {
    writer.name("fetchHotelSummary")
    RoomRequestAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
