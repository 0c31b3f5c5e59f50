package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.DirectBillPayment
import app.hotel.query2.UpdatePaymentMutation.LoyaltyDetails
import app.hotel.query2.UpdatePaymentMutation.Payment
import app.hotel.query2.UpdatePaymentMutation.PaymentCard2
import java.io.IOException
import kotlin.KotlinNothingValueException

/**
 * Only paymentType is required. Card, direct bill and loyalty details may each be absent and then
 * stay null.
 */
object PaymentAdapter : qx.a_2<Payment> {
  private val RESPONSE_NAMES: List<String> = listOf("paymentType", "paymentCard", "directBillPayment", "loyaltyDetails")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Payment {
    var paymentType: String? = null
    var paymentCard: PaymentCard2? = null
    var directBillPayment: DirectBillPayment? = null
    var loyaltyDetails: LoyaltyDetails? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> paymentType = qx.b_2.a.a(reader, customScalarAdapters)
        // Each nested object uses its own adapter. The same wrapping is repeated in b below so
        // that a written payment reads back in the same shape.
        1 -> paymentCard = qx.b_2.b(qx.b_2.c(PaymentCardAdapter, false)).a(reader, customScalarAdapters)
        2 -> directBillPayment = qx.b_2.b(qx.b_2.c(DepartmentChargeAdapter, false)).a(reader, customScalarAdapters)
        3 -> loyaltyDetails = qx.b_2.b(qx.b_2.c(LoyaltyAccountAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    if (paymentType == null) {
      qx.f_2.a(reader, "paymentType")
      throw KotlinNothingValueException()
    }
    return Payment(paymentType = paymentType, paymentCard = paymentCard, directBillPayment = directBillPayment, loyaltyDetails = loyaltyDetails)
  }

  /**
   * Every key is written, including those whose payment kind is null.
   */
  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Payment) {
    writer.A0("paymentType")
    qx.b_2.a.b(writer, customScalarAdapters, value.paymentType)
    writer.A0("paymentCard")
    qx.b_2.b(qx.b_2.c(PaymentCardAdapter, false)).b(writer, customScalarAdapters, value.paymentCard)
    writer.A0("directBillPayment")
    qx.b_2.b(qx.b_2.c(DepartmentChargeAdapter, false)).b(writer, customScalarAdapters, value.directBillPayment)
    writer.A0("loyaltyDetails")
    qx.b_2.b(qx.b_2.c(LoyaltyAccountAdapter, false)).b(writer, customScalarAdapters, value.loyaltyDetails)
  }
}
