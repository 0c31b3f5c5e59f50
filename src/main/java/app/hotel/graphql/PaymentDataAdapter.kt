/*
 * Converts the payment part of a fragment between JSON and PaymentDetailFields; its one optional
 * field is delegated to PaymentMethodAdapter, wrapped so it reads a nested object that may be
 * null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentDataAdapter : Adapter<PaymentDetailFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentDetailFields {
      var payment: PaymentDetailFields.Payment? = null
      while (true) {
        // No field is required: if "payment" is absent or null, payment stays null and no
        // missingField check follows.
        when (reader.selectName(PAYMENT_FIELD_NAMES)) {
          0 -> payment = PaymentMethodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaymentDetailFields(
        payment = payment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaymentDetailFields
    ) {
      // The "payment" key is always written, as JSON null when value.payment is null.
      writer.name("payment")
      PaymentMethodAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payment)
    }

    private val PAYMENT_FIELD_NAMES: List<String> = listOf(
      "payment",
    )
}
