package app.graphql.adapters

import app.hotel.query2.UpdateReservationMutation
import qx.a0_2
import qx.b_2
import qx.k_2

/**
 * Writes the variables of UpdateReservationMutation. cartId is always written, whatever
 * withDefaultValues is.
 */
internal object CartInputAdapter {
  fun write(
    writer: ux.g_2,
    `value`: UpdateReservationMutation,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
    writer.A0("cartId")
    b_2.a.b(writer, customScalarAdapters, value.cartId)
    // Only written when a value is present
    if (value.specialRequests is a0_2.c_2) {
      writer.A0("specialRequests")
      b_2.e(b_2.i).b(writer, customScalarAdapters, value.specialRequests)
    }
  }
}
