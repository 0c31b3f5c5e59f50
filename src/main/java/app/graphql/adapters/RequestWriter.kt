/*
 * Writes the mutation's request variable as a JSON field named request, serialized as an object by
 * CartGuestInputAdapter. The caller must already have opened the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.adapter.CartGuestInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.UpdateGuestDetailsMutation

object RequestWriter {
  fun writeRequest(
      writer: JsonWriter,
      value: UpdateGuestDetailsMutation,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: kotlin.Boolean
  ) {
    writer.name("request")
    CartGuestInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
