/*
 * Maps a payment card object to and from PaymentDetailFields.PaymentCard2. fromJson collects up to
 * six fields into nullable locals, then checks that every field except cardTypeName is present
 * before building the card. toJson writes all six names in the same order as RESPONSE_NAMES. In
 * both directions the card number goes through the custom scalar adapter registered for
 * ObjectScalar.objectType, so its JSON form depends on how the caller configured
 * customScalarAdapters.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import booking.request.ObjectScalar
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentCardAdapter : Adapter<PaymentDetailFields.PaymentCard2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentDetailFields.PaymentCard2 {
    var _cardType: String? = null
    var _cardNumber: String? = null
    var cardName: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var cardTypeName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _cardType = StringAdapter.fromJson(reader, customScalarAdapters)
        // The card number adapter is looked up in customScalarAdapters on every read instead of
        // being fixed. The caller's registration for ObjectScalar.objectType therefore decides how
        // the number is parsed.
        1 -> _cardNumber = customScalarAdapters.responseAdapterFor<String>(ObjectScalar.objectType).fromJson(reader, customScalarAdapters)
        2 -> cardName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> expirationMonth = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> expirationYear = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> cardTypeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // The required fields are checked in this order, so the first absent one is reported. For
    // example, input holding only cardType and cardName throws for cardNumber. cardTypeName is
    // never checked and may stay null.
    val __cardType = _cardType ?: missingField(reader, "cardType")
    val __cardNumber = _cardNumber ?: missingField(reader, "cardNumber")
    val _cardName = cardName ?: missingField(reader, "cardName")
    val _expirationMonth = expirationMonth ?: missingField(reader, "expirationMonth")
    val _expirationYear = expirationYear ?: missingField(reader, "expirationYear")

    return PaymentDetailFields.PaymentCard2(__cardType, __cardNumber, _cardName, _expirationMonth, _expirationYear, cardTypeName)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentDetailFields.PaymentCard2) {
    writer.name("cardType")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardType)
    writer.name("cardNumber")
    // Uses the same scalar lookup as fromJson, so a card written here reads back through the same
    // adapter.
    customScalarAdapters.responseAdapterFor<String>(ObjectScalar.objectType).toJson(writer, customScalarAdapters, value.cardNumber)
    writer.name("cardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardName)
    writer.name("expirationMonth")
    IntAdapter.toJson(writer, customScalarAdapters, value.expirationMonth)
    writer.name("expirationYear")
    IntAdapter.toJson(writer, customScalarAdapters, value.expirationYear)
    writer.name("cardTypeName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardTypeName)
  }

  /**
   * The when branches in fromJson depend on these positions 0 to 5. Reordering this list without
   * changing those branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("cardType", "cardNumber", "cardName", "expirationMonth", "expirationYear", "cardTypeName")
}
