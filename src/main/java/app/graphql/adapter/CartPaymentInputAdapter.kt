/*
 * Writes an AddOrUpdatePaymentRequest as a cartId string plus a nested paymentDetails object
 * produced by PaymentMethodInputAdapter. Both keys always appear, and fromJson throws because the
 * type is only sent.
 */
package app.graphql.adapter

import booking.request.AddOrUpdatePaymentRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CartPaymentInputAdapter : Adapter<AddOrUpdatePaymentRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOrUpdatePaymentRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AddOrUpdatePaymentRequest) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    writer.name("paymentDetails")
    // Wrapping with obj() supplies the braces of the nested object; without it the payment fields
    // would land directly in the outer object.
    PaymentMethodInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.paymentDetails)
  }
}
