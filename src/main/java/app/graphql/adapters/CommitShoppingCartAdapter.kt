package app.graphql.adapters

import app.hotel.query2.UpdateReservationMutation
import qx.a_2
import qx.b_2
import qx.k_2

/**
 * Top-level data of UpdateReservationMutation, holding a single commitShoppingCart object read by
 * BookingAdapter.
 */
internal object CommitShoppingCartAdapter : a_2<UpdateReservationMutation.Data> {
    private val RESPONSE_KEYS = listOf("commitShoppingCart")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): UpdateReservationMutation.Data {
        var commitShoppingCart: UpdateReservationMutation.CommitShoppingCart? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> commitShoppingCart = b_2.b(b_2.c(BookingAdapter, true)).a(reader, customScalarAdapters)

        else -> break
      }
      }
      // commitShoppingCart is not checked, so Data can carry null when the key is absent.
      return UpdateReservationMutation.Data(
        commitShoppingCart = commitShoppingCart
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: UpdateReservationMutation.Data) {
      writer.A0("commitShoppingCart")
      b_2.b(b_2.c(BookingAdapter, true)).b(writer, customScalarAdapters, value.commitShoppingCart)
    }
}
