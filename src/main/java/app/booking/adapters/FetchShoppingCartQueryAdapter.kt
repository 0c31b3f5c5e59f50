/*
 * Converts the fetch-cart query's data object to and from JSON, handing its one field to
 * FetchedShoppingCartAdapter through obj(true) and nullable().
 */
package app.booking.adapters

import cart.FetchShoppingCartQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FetchShoppingCartQueryAdapter : Adapter<FetchShoppingCartQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "fetchShoppingCart"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchShoppingCartQuery.Data {
    var fetchShoppingCart: FetchShoppingCartQuery.FetchShoppingCart? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering through obj(true) lets FetchedShoppingCartAdapter call reader.rewind() before
        // each fragment read. A null value skips that adapter and yields null.
        0 -> fetchShoppingCart =
          FetchedShoppingCartAdapter.obj(true).nullable().fromJson(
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
    // The name is written even for a null cart, so the output always has a fetchShoppingCart key.
    writer.name("fetchShoppingCart")
    FetchedShoppingCartAdapter.obj(true).nullable().toJson(
      writer,
      customScalarAdapters,
      value.fetchShoppingCart
    )
  }
}
