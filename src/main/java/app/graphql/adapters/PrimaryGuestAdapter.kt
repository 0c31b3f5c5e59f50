/*
 * Converts the GuestDetails object of UpdateGuestDetailsMutation, whose only key, primaryGuest,
 * must hold a full guest object parsed by GuestAdapter. This wrapper adds no fields of its own: it
 * requires primaryGuest to be present and passes the reader on.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.UpdateGuestDetailsMutation

object PrimaryGuestAdapter : Adapter<UpdateGuestDetailsMutation.GuestDetails> {
  private val RESPONSE_KEYS = listOf("primaryGuest")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.GuestDetails {
    var primaryGuest: UpdateGuestDetailsMutation.PrimaryGuest? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj() has no nullable() here, so a JSON null value fails inside obj() instead of
        // reaching the check below.
        0 -> primaryGuest = GuestAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only an absent key reaches this point as null, and missingField then throws.
    if (primaryGuest == null) missingField(reader, "primaryGuest")
    return UpdateGuestDetailsMutation.GuestDetails(
        primaryGuest = primaryGuest,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateGuestDetailsMutation.GuestDetails
  ) {
    writer.name("primaryGuest")
    GuestAdapter.obj().toJson(writer, customScalarAdapters, value.primaryGuest)
  }
}
