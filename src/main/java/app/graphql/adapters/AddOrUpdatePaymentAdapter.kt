package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.UpdatePaymentMutation

/**
 * Top-level Data for UpdatePaymentMutation; addOrUpdatePayment is optional, so a null or missing
 * result still yields Data.
 */
object AddOrUpdatePaymentAdapter : Adapter<UpdatePaymentMutation.Data> {
  private val RESPONSE_KEYS = listOf("addOrUpdatePayment")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdatePaymentMutation.Data {
    var addOrUpdatePayment: UpdatePaymentMutation.AddOrUpdatePayment? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Delegates the nested object to PaymentMutationAdapter, which in turn reads payment.
        0 -> addOrUpdatePayment = nullable(obj(PaymentMutationAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdatePaymentMutation.Data(
        addOrUpdatePayment = addOrUpdatePayment,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePaymentMutation.Data
  ) {
    writer.name("addOrUpdatePayment")
    nullable(obj(PaymentMutationAdapter)).toJson(writer, customScalarAdapters,
        value.addOrUpdatePayment)
  }
}
