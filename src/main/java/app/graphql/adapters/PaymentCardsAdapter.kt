package app.graphql.adapters

import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.list
import app.graphql.api.nullable
import app.graphql.api.obj
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds PaymentDetails holding paymentCards, each entry parsed by NamedCodeAdapter.
 */
object PaymentCardsAdapter : Adapter<GetAdditionalHotelInfoQuery.PaymentDetails> {
  private val RESPONSE_KEYS = listOf("paymentCards")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.PaymentDetails {
    var paymentCards: List<GetAdditionalHotelInfoQuery.PaymentCard2?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The list and each card may be null; an absent key also leaves paymentCards null.
        0 -> paymentCards = nullable(list(nullable(obj(NamedCodeAdapter)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.PaymentDetails(
        paymentCards = paymentCards,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.PaymentDetails
  ) {
    // Uses the same adapter chain as fromJson, nullable at both list and entry level.
    writer.name("paymentCards")
    nullable(list(nullable(obj(NamedCodeAdapter)))).toJson(writer, customScalarAdapters,
        value.paymentCards)
  }
}
