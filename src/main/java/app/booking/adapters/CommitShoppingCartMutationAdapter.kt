/*
 * Converts the top-level data of the commit-cart mutation, a single nullable commitShoppingCart
 * field. The nested object is delegated to CommitCartAdapter.
 */
package app.booking.adapters

import cart.CommitShoppingCartMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object CommitShoppingCartMutationAdapter : Adapter<CommitShoppingCartMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "commitShoppingCart",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommitShoppingCartMutation.Data {
    var commitShoppingCart: CommitShoppingCartMutation.CommitShoppingCart? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) opens the nested object and buffers it, which is required because
        // CommitCartAdapter rewinds the reader once for each fragment. nullable() maps a JSON null
        // to a null field, and an absent key leaves it null too. Any other key is skipped, and the
        // loop ends at the end of the object.
        0 -> commitShoppingCart = CommitCartAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CommitShoppingCartMutation.Data(
      commitShoppingCart = commitShoppingCart
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommitShoppingCartMutation.Data,
  ) {
    writer.name("commitShoppingCart")
    // The same obj(true) and nullable() wrapping is used for writing, so a null commitShoppingCart
    // is written as a JSON null under the key.
    CommitCartAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.commitShoppingCart)
  }
}
