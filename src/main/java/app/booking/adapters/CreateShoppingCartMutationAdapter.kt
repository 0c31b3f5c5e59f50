/*
 * Converts the shopping-cart creation mutation's data object to and from JSON, handing its one
 * field to ShoppingCartAdapter through obj(true) and nullable(). Neither method opens or closes
 * the surrounding object.
 */
package app.booking.adapters

import cart.CreateShoppingCartMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CreateShoppingCartMutationAdapter : Adapter<CreateShoppingCartMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "createShoppingCart"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateShoppingCartMutation.Data {
    var createShoppingCart: CreateShoppingCartMutation.CreateShoppingCart? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, so ShoppingCartAdapter can rewind over it.
        // nullable() turns a JSON null into a null field without calling that adapter.
        0 -> createShoppingCart =
          ShoppingCartAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // An absent or null createShoppingCart is not an error here; Data simply receives null.
    return CreateShoppingCartMutation.Data(
      createShoppingCart = createShoppingCart
    )
  }

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: CreateShoppingCartMutation.Data
  ) {
    writer.name("createShoppingCart")
    ShoppingCartAdapter.obj(true).nullable().toJson(
      writer,
      customScalarAdapters,
      value.createShoppingCart
    )
  }
}
