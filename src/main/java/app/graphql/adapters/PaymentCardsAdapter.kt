/*
 * Maps the paymentDetails object of GetAdditionalHotelInfoQuery to PaymentDetails and back; its
 * one key, paymentCards, is an array whose elements NamedCodeAdapter converts. RoomRequestAdapter
 * calls this adapter through obj().nullable(), so a JSON null paymentDetails never reaches this
 * code.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.GetAdditionalHotelInfoQuery

object PaymentCardsAdapter : Adapter<GetAdditionalHotelInfoQuery.PaymentDetails> {
  private val RESPONSE_KEYS = listOf("paymentCards")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.PaymentDetails {
    var paymentCards: List<GetAdditionalHotelInfoQuery.PaymentCard>? = null
    // The element adapter has no nullable(), so an array containing null fails inside the list. An
    // empty array [] gives an empty list, and null gives null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The list may be null; an absent key also leaves paymentCards null.
        0 -> paymentCards = NamedCodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.PaymentDetails(
        paymentCards = paymentCards,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.PaymentDetails
  ) {
    // Uses the same adapter chain as fromJson, nullable at the list level.
    writer.name("paymentCards")
    NamedCodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.paymentCards)
  }
}
