/*
 * Converts the addOrUpdatePayment object of UpdatePaymentMutation to AddOrUpdatePayment and back;
 * its only key, payment, is a nested object or null, handled by PaymentAdapter under
 * obj().nullable(). AddOrUpdatePaymentAdapter calls this adapter the same way, so each level of
 * the response can be null on its own.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.UpdatePaymentMutation

object PaymentMutationAdapter : Adapter<UpdatePaymentMutation.AddOrUpdatePayment> {
  private val RESPONSE_KEYS = listOf("payment")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentMutation.AddOrUpdatePayment {
    var payment: UpdatePaymentMutation.Payment? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> payment = PaymentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent payment key and "payment": null give the same result, payment = null.
    return UpdatePaymentMutation.AddOrUpdatePayment(
        payment = payment,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePaymentMutation.AddOrUpdatePayment
  ) {
    writer.name("payment")
    PaymentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payment)
  }
}
