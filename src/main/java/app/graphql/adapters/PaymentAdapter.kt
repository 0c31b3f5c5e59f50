/*
 * Reads and writes the payment object of UpdatePaymentMutation: a required paymentType string and
 * three optional nested objects for card, direct bill and loyalty details. Each nested object goes
 * through its own adapter wrapped with obj() and nullable(), so a JSON null or an absent field
 * gives a null property. fromJson requires only paymentType, while toJson writes all four names in
 * a fixed order, nulls included.
 */
package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation.DirectBillPayment
import app.hotel.query2.UpdatePaymentMutation.LoyaltyDetails
import app.hotel.query2.UpdatePaymentMutation.Payment
import app.hotel.query2.UpdatePaymentMutation.PaymentCard
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentAdapter : Adapter<Payment> {
  /**
   * The order of names must match the when indices in fromJson: 0 paymentType, 1 paymentCard, 2
   * directBillPayment, 3 loyaltyDetails.
   */
  private val RESPONSE_NAMES: List<String> = listOf("paymentType", "paymentCard", "directBillPayment", "loyaltyDetails")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payment {
    var paymentType: String? = null
    var paymentCard: PaymentCard? = null
    var directBillPayment: DirectBillPayment? = null
    var loyaltyDetails: LoyaltyDetails? = null
    // Fields may arrive in any order, and a selectName result outside 0..3 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentType = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each nested object uses its own adapter. The same wrapping is repeated in toJson below so
        // that a written payment reads back in the same shape.
        1 -> paymentCard = PaymentCardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> directBillPayment = DepartmentChargeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> loyaltyDetails = LoyaltyAccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only paymentType is enforced. An object with paymentType alone yields a Payment whose three
    // nested values are null, while a missing paymentType throws through missingField even if a
    // card is present.
    if (paymentType == null) {
      missingField(reader, "paymentType")
    }
    return Payment(paymentType = paymentType, paymentCard = paymentCard, directBillPayment = directBillPayment, loyaltyDetails = loyaltyDetails)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Payment) {
    writer.name("paymentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentType)
    writer.name("paymentCard")
    PaymentCardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentCard)
    writer.name("directBillPayment")
    DepartmentChargeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directBillPayment)
    writer.name("loyaltyDetails")
    LoyaltyAccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyDetails)
  }
}
