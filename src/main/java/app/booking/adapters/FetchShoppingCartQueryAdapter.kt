package app.booking.adapters

import cart.FetchShoppingCartQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level data for the fetch query. Its only key is fetchShoppingCart.
 */
object FetchShoppingCartQueryAdapter : Adapter<FetchShoppingCartQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "fetchShoppingCart"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchShoppingCartQuery.Data {
    // This is left null if the response lacks the key, and no required-field check follows.
    var fetchShoppingCart: FetchShoppingCartQuery.FetchShoppingCart? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> fetchShoppingCart =
          Adapters.b(Adapters.c(FetchedShoppingCartAdapter, true)).fromJson(
            reader,
            customScalarAdapters
          )
        else -> break
      }
    }

    return FetchShoppingCartQuery.Data(
      fetchShoppingCart = fetchShoppingCart
    )
  }

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: FetchShoppingCartQuery.Data
  ) {
    writer.A0("fetchShoppingCart")
    // Uses the same wrapping as fromJson, so both directions treat the field alike.
    Adapters.b(Adapters.c(FetchedShoppingCartAdapter, true)).toJson(
      writer,
      customScalarAdapters,
      value.fetchShoppingCart
    )
  }
}
