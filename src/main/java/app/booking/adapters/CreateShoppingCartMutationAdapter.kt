package app.booking.adapters

import cart.CreateShoppingCartMutation
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level data for the create mutation. Its only key is createShoppingCart.
 */
object CreateShoppingCartMutationAdapter : Adapter<CreateShoppingCartMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "createShoppingCart"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateShoppingCartMutation.Data {
    // This stays null if the key never appears, and no required-field check follows.
    var createShoppingCart: CreateShoppingCartMutation.CreateShoppingCart? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> createShoppingCart =
          Adapters.b(Adapters.c(ShoppingCartAdapter, true)).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return CreateShoppingCartMutation.Data(
      createShoppingCart = createShoppingCart
    )
  }

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: CreateShoppingCartMutation.Data
  ) {
    writer.A0("createShoppingCart")
    // This wrapping is the same as in fromJson. Change both together so the two directions treat
    // the field alike.
    Adapters.b(Adapters.c(ShoppingCartAdapter, true)).toJson(
      writer,
      customScalarAdapters,
      value.createShoppingCart
    )
  }
}
