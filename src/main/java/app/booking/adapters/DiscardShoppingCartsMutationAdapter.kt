/*
 * Converts the discard-carts mutation's data object to and from JSON, passing its one field to
 * DiscardedCartStatusAdapter through obj() and nullable(). An absent or null key leaves the field
 * null without an error.
 */
package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DiscardShoppingCartsMutationAdapter :
  Adapter<DiscardShoppingCartsMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "discardShoppingCarts"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscardShoppingCartsMutation.Data {
    var discardShoppingCarts: DiscardShoppingCartsMutation.DiscardShoppingCarts? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the cart adapters, obj() is called here without buffering.
        // DiscardedCartStatusAdapter reads its fields in one pass and never calls rewind.
        0 -> discardShoppingCarts = DiscardedCartStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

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
    // The name is written even when discardShoppingCarts is null, and nullable() then writes a
    // JSON null value.
    writer.name("discardShoppingCarts")
    DiscardedCartStatusAdapter.obj().nullable().toJson(
      writer,
      customScalarAdapters,
      value.discardShoppingCarts
    )
  }
}
