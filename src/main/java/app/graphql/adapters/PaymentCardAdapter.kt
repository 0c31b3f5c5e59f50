/*
 * Reads and writes the paymentCard object of UpdatePaymentMutation. Five fields are required:
 * cardType and cardName as strings, cardNumber through the custom scalar adapter registered for
 * ObjectScalar.objectType, and the two expiration values as Ints. cardTypeName is optional.
 * fromJson collects the fields in any order and then checks the required ones, and toJson writes
 * all six names in declaration order.
 */
package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.PaymentCard
import booking.request.ObjectScalar
import java.io.IOException
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentCardAdapter : Adapter<PaymentCard> {
  /**
   * Indices 0 to 5 here select the when branches below, so reordering this list without reordering
   * the branches would assign values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("cardType", "cardNumber", "cardName", "expirationMonth", "expirationYear", "cardTypeName")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentCard {
    var cardType: String? = null
    var cardNumber: String? = null
    var cardName: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var cardTypeName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cardType = StringAdapter.fromJson(reader, customScalarAdapters)
        // cardNumber is not read with StringAdapter but looked up in customScalarAdapters, so its
        // JSON form depends on the adapter registered for ObjectScalar.objectType. toJson uses the
        // same lookup, so a written value reads back the same way.
        1 -> cardNumber = customScalarAdapters.responseAdapterFor<String>(ObjectScalar.objectType).fromJson(reader, customScalarAdapters)
        2 -> cardName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> expirationMonth = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> expirationYear = IntAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts JSON null, and this field is not checked below, so an
        // absent or null cardTypeName simply stays null.
        5 -> cardTypeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in declaration order and missingField throws at the first gap. For example,
    // an object with only cardType and cardNumber is reported as missing cardName.
    if (cardType == null) {
      missingField(reader, "cardType")
    }
    if (cardNumber == null) {
      missingField(reader, "cardNumber")
    }
    if (cardName == null) {
      missingField(reader, "cardName")
    }
    if (expirationMonth == null) {
      missingField(reader, "expirationMonth")
    }
    if (expirationYear == null) {
      missingField(reader, "expirationYear")
    }
    return PaymentCard(cardType = cardType, cardNumber = cardNumber, cardName = cardName, expirationMonth = expirationMonth, expirationYear = expirationYear, cardTypeName = cardTypeName)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentCard) {
    writer.name("cardType")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardType)
    writer.name("cardNumber")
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
}
