package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level data for the discard mutation, holding the discardShoppingCarts result.
 */
object DiscardShoppingCartsMutationAdapter :
  Adapter<DiscardShoppingCartsMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "discardShoppingCarts"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscardShoppingCartsMutation.Data {
    // This is null when the key is absent. Unlike the status inside it, this field has no required
    // check.
    var discardShoppingCarts: DiscardShoppingCartsMutation.DiscardShoppingCarts? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> discardShoppingCarts = Adapters.b(Adapters.d(
          DiscardedCartStatusAdapter,
          false,
          1,
          null
        )).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return DiscardShoppingCartsMutation.Data(
      discardShoppingCarts = discardShoppingCarts
    )
  }

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: DiscardShoppingCartsMutation.Data
  ) {
    writer.A0("discardShoppingCarts")
    // The wrapping matches fromJson. Changing one without the other makes reading and writing
    // disagree.
    Adapters.b(Adapters.d(DiscardedCartStatusAdapter, false, 1, null)).toJson(
      writer,
      customScalarAdapters,
      value.discardShoppingCarts
    )
  }
}
