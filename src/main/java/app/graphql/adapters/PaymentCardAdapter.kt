package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.PaymentCard2
import booking.request.ObjectScalar
import java.io.IOException
import kotlin.KotlinNothingValueException

object PaymentCardAdapter : qx.a_2<PaymentCard2> {
  /**
   * The order of these names fixes the case numbers in the reader loop below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("cardType", "cardNumber", "cardName", "expirationMonth", "expirationYear", "cardTypeName")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): PaymentCard2 {
    var cardType: String? = null
    var cardNumber: String? = null
    var cardName: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var cardTypeName: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> cardType = qx.b_2.a.a(reader, customScalarAdapters)
        // cardNumber goes through the adapter registered in customScalarAdapters for
        // ObjectScalar.objectType. The writer uses the same lookup, so both sides must agree on
        // that registration.
        1 -> cardNumber = customScalarAdapters.h<String>(ObjectScalar.objectType).a(reader, customScalarAdapters)
        2 -> cardName = qx.b_2.a.a(reader, customScalarAdapters)
        3 -> expirationMonth = qx.b_2.b.a(reader, customScalarAdapters)
        4 -> expirationYear = qx.b_2.b.a(reader, customScalarAdapters)
        5 -> cardTypeName = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Five fields are required and only cardTypeName may stay null. The checks run in field order,
    // so the first missing one is the one reported.
    if (cardType == null) {
      qx.f_2.a(reader, "cardType")
      throw KotlinNothingValueException()
    }
    if (cardNumber == null) {
      qx.f_2.a(reader, "cardNumber")
      throw KotlinNothingValueException()
    }
    if (cardName == null) {
      qx.f_2.a(reader, "cardName")
      throw KotlinNothingValueException()
    }
    if (expirationMonth == null) {
      qx.f_2.a(reader, "expirationMonth")
      throw KotlinNothingValueException()
    }
    if (expirationYear == null) {
      qx.f_2.a(reader, "expirationYear")
      throw KotlinNothingValueException()
    }
    return PaymentCard2(cardType = cardType, cardNumber = cardNumber, cardName = cardName, expirationMonth = expirationMonth, expirationYear = expirationYear, cardTypeName = cardTypeName)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: PaymentCard2) {
    writer.A0("cardType")
    qx.b_2.a.b(writer, customScalarAdapters, value.cardType)
    writer.A0("cardNumber")
    // Must use the same custom scalar lookup as the reader, or a written cardNumber will not read
    // back.
    customScalarAdapters.h<String>(ObjectScalar.objectType).b(writer, customScalarAdapters, value.cardNumber)
    writer.A0("cardName")
    qx.b_2.a.b(writer, customScalarAdapters, value.cardName)
    writer.A0("expirationMonth")
    qx.b_2.b.b(writer, customScalarAdapters, value.expirationMonth)
    writer.A0("expirationYear")
    qx.b_2.b.b(writer, customScalarAdapters, value.expirationYear)
    writer.A0("cardTypeName")
    qx.b_2.i.b(writer, customScalarAdapters, value.cardTypeName)
  }
}
