/*
 * Converts one element of the fetchHotelSummary array of GetAdditionalHotelInfoQuery to
 * FetchHotelSummary and back. Its three optional sub-objects go to PaymentCardsAdapter,
 * AgeRuleAdapter and AdultOnlyAdapter. Each sub-adapter is wrapped in obj().nullable(): a JSON
 * null yields null without calling it, and otherwise the object is opened and closed around its
 * fromJson. Nothing here is required, so {} gives a summary with all three fields null.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.GetAdditionalHotelInfoQuery

object RoomRequestAdapter : Adapter<GetAdditionalHotelInfoQuery.FetchHotelSummary> {
  /**
   * Positions in this list are the branch numbers in fromJson: paymentDetails is 0, childAge is 1
   * and hotelType is 2.
   */
  private val RESPONSE_KEYS = listOf("paymentDetails", "childAge", "hotelType")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.FetchHotelSummary {
    var paymentDetails: GetAdditionalHotelInfoQuery.PaymentDetails? = null
    var childAge: GetAdditionalHotelInfoQuery.ChildAge? = null
    var hotelType: GetAdditionalHotelInfoQuery.HotelType? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> paymentDetails = PaymentCardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> childAge = AgeRuleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> hotelType = AdultOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.FetchHotelSummary(
        paymentDetails = paymentDetails,
        childAge = childAge,
        hotelType = hotelType,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.FetchHotelSummary
  ) {
    writer.name("paymentDetails")
    PaymentCardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentDetails)
    writer.name("childAge")
    AgeRuleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.childAge)
    writer.name("hotelType")
    AdultOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelType)
  }
}
