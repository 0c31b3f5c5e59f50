/*
 * Converts the data root of UpdatePaymentMutation to and from JSON. Its only key,
 * addOrUpdatePayment, holds an object or null, which PaymentMutationAdapter handles under
 * obj().nullable(). fromJson only selects names, so the reader must already be inside the
 * enclosing object. toJson likewise writes just the name and its value, so the caller opens and
 * closes the object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.UpdatePaymentMutation

object AddOrUpdatePaymentAdapter : Adapter<UpdatePaymentMutation.Data> {
  private val RESPONSE_KEYS = listOf("addOrUpdatePayment")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentMutation.Data {
    var addOrUpdatePayment: UpdatePaymentMutation.AddOrUpdatePayment? = null
    // Reading stops when selectName gives no index for a listed key. A key that appears twice
    // keeps its last value, and an absent key leaves the field null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> addOrUpdatePayment = PaymentMutationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdatePaymentMutation.Data(
        addOrUpdatePayment = addOrUpdatePayment,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePaymentMutation.Data
  ) {
    writer.name("addOrUpdatePayment")
    PaymentMutationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.addOrUpdatePayment)
  }
}
