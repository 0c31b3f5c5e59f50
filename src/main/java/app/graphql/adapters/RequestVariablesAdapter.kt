/*
 * Writes the one variable of UpdatePaymentMutation, request, serialising its value with
 * CartPaymentInputAdapter wrapped in obj(), which opens and closes the nested object. The caller
 * must already have opened the outer object.
 */
package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation
import app.graphql.adapter.CartPaymentInputAdapter
import java.io.IOException
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object RequestVariablesAdapter {
  @Throws(IOException::class)
  fun write(writer: JsonWriter, value: UpdatePaymentMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("request")
    CartPaymentInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
