package app.graphql.adapters

import app.graphql.adapter.CartGuestInputAdapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.obj
import app.graphql.json.JsonWriter2
import app.hotel.query2.UpdateGuestDetailsMutation

object RequestWriter {
  fun writeRequest(
      writer: JsonWriter2,
      value: UpdateGuestDetailsMutation,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: kotlin.Boolean
  ) {
    // value.request is written under the "request" key through CartGuestInputAdapter.
    writer.name("request")
    obj(CartGuestInputAdapter).toJson(writer, customScalarAdapters, value.request)
  }
}
