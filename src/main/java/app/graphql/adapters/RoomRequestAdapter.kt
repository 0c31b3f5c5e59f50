package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds one FetchHotelSummary entry; all three parts are optional objects, so no missingField
 * check follows the loop.
 */
object RoomRequestAdapter : Adapter<GetAdditionalHotelInfoQuery.FetchHotelSummary> {
  private val RESPONSE_KEYS = listOf("paymentDetails", "childAge", "hotelType")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.FetchHotelSummary {
    var paymentDetails: GetAdditionalHotelInfoQuery.PaymentDetails? = null
    var childAge: GetAdditionalHotelInfoQuery.ChildAge? = null
    var hotelType: GetAdditionalHotelInfoQuery.HotelType? = null
    while (true) {
      // Each branch accepts an explicit null for its object as well as a nested object.
      when (reader.selectName(RESPONSE_KEYS)) {
        // paymentDetails uses PaymentCardsAdapter, childAge AgeRuleAdapter, hotelType
        // AdultOnlyAdapter; toJson must pair them the same way.
        0 -> paymentDetails = nullable(obj(PaymentCardsAdapter)).fromJson(reader, customScalarAdapters)
        1 -> childAge = nullable(obj(AgeRuleAdapter)).fromJson(reader, customScalarAdapters)
        2 -> hotelType = nullable(obj(AdultOnlyAdapter)).fromJson(reader, customScalarAdapters)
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
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.FetchHotelSummary
  ) {
    // All three keys are always written, in RESPONSE_KEYS order.
    writer.name("paymentDetails")
    nullable(obj(PaymentCardsAdapter)).toJson(writer, customScalarAdapters, value.paymentDetails)
    writer.name("childAge")
    nullable(obj(AgeRuleAdapter)).toJson(writer, customScalarAdapters, value.childAge)
    writer.name("hotelType")
    nullable(obj(AdultOnlyAdapter)).toJson(writer, customScalarAdapters, value.hotelType)
  }
}
