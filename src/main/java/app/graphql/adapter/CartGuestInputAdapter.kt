/*
 * Writes an AddOrUpdateGuestRequest as a cartId string plus a nested guestDetails object produced
 * by PrimaryGuestInputAdapter. Neither field is optional, so both keys always appear, and fromJson
 * throws because the type is only sent.
 */
package app.graphql.adapter

import booking.request.AddOrUpdateGuestRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CartGuestInputAdapter : Adapter<AddOrUpdateGuestRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOrUpdateGuestRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AddOrUpdateGuestRequest) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    writer.name("guestDetails")
    // obj() opens and closes the nested object around PrimaryGuestInputAdapter's writes, which
    // emit only names and values.
    PrimaryGuestInputAdapter.obj().toJson(writer, customScalarAdapters, value.guestDetails)
  }
}
