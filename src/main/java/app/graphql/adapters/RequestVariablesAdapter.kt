package app.graphql.adapters

import app.hotel.query2.UpdatePaymentMutation
import app.graphql.adapter.CartPaymentInputAdapter
import java.io.IOException

object RequestVariablesAdapter {
  @Throws(IOException::class)
  fun write(writer: ux.g_2, value: UpdatePaymentMutation, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
    writer.A0("request")
    // The request input is written through CartPaymentInputAdapter under the single request key.
    qx.b_2.c(CartPaymentInputAdapter, false).b(writer, customScalarAdapters, value.request)
  }
}
