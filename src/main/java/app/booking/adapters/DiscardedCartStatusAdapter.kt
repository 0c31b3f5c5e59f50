package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * One result of the discard mutation, carrying only a status string.
 */
object DiscardedCartStatusAdapter :
  Adapter<DiscardShoppingCartsMutation.DiscardShoppingCarts> {
  private val RESPONSE_NAMES = listOf(
    "status"
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscardShoppingCartsMutation.DiscardShoppingCarts {
    var status: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> status = Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // status is required. A response without the key reaches this check with status still null,
    // after the whole object has been scanned.
    if (status == null) {
      Assertions.a(reader, "status")
    }
    return DiscardShoppingCartsMutation.DiscardShoppingCarts(
      status = status
    )
  }

  @Suppress("NAME_SHADOWING")
  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: DiscardShoppingCartsMutation.DiscardShoppingCarts
  ) {
    writer.A0("status")
    Adapters.a.toJson(writer, customScalarAdapters, value.status)
  }
}
