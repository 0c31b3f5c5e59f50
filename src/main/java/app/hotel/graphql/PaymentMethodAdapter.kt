/*
 * Converts a PaymentDetailFields.Payment, which pairs a required paymentType with three optional
 * nested objects, to and from JSON. Each nested object goes through its own adapter, wrapped with
 * obj() to open and close the JSON object and with nullable() to accept JSON null. fromJson fills
 * locals as the names arrive and then requires paymentType. toJson writes all four names in the
 * order of RESPONSE_NAMES.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentMethodAdapter : Adapter<PaymentDetailFields.Payment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentDetailFields.Payment {
    var _paymentType: String? = null
    var paymentCard: PaymentDetailFields.PaymentCard2? = null
    var directBillPayment: PaymentDetailFields.DirectBillPayment? = null
    var loyaltyDetails: PaymentDetailFields.LoyaltyDetails? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _paymentType = StringAdapter.fromJson(reader, customScalarAdapters)
        // If the key is absent or its value is JSON null, paymentCard stays null. A present object
        // is decoded by PaymentCardAdapter, and that adapter's required-field checks can throw
        // from inside this loop.
        1 -> paymentCard = PaymentCardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> directBillPayment = ChargeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> loyaltyDetails = LoyaltyAccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // Only paymentType is required. {"paymentType":"x"} yields a Payment whose three detail fields
    // are all null.
    val __paymentType = _paymentType ?: missingField(reader, "paymentType")

    return PaymentDetailFields.Payment(__paymentType, paymentCard, directBillPayment, loyaltyDetails)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentDetailFields.Payment) {
    writer.name("paymentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentType)
    writer.name("paymentCard")
    PaymentCardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentCard)
    writer.name("directBillPayment")
    ChargeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directBillPayment)
    writer.name("loyaltyDetails")
    LoyaltyAccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyDetails)
  }

  private val RESPONSE_NAMES: List<String> = listOf("paymentType", "paymentCard", "directBillPayment", "loyaltyDetails")
}
