/*
 * Reads and writes the status object returned by the discard mutation, whose only field, status,
 * is required. fromJson scans names until none in the list match, then throws through missingField
 * if status was never set.
 */
package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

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
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter expects a non-null string, so a JSON null here fails at this read rather
        // than at the missingField check.
        0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (status == null) {
      // missingField throws, using the reader's path in its message, so the constructor below only
      // runs with a non-null status.
      missingField(reader, "status")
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
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
