/*
 * Writes a RecentlyInteracted value as an input object holding up to two string arrays, hotelCodes
 * and brandCodes, each written only when Optional.Present. LocationSearchInputAdapter nests it for
 * both recentlyBooked and recentlyViewed, and fromJson throws.
 */
package app.graphql.adapter

import booking.request.RecentlyInteracted
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object HotelFilterInputAdapter : Adapter<RecentlyInteracted> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentlyInteracted {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RecentlyInteracted) {
    // When both fields are Absent nothing is written here, so the caller's obj() wrapper produces
    // an empty object {}.
    if (value.hotelCodes is Optional.Present) {
      writer.name("hotelCodes")
      // The elements use the non-null StringAdapter, so only the list as a whole may be null:
      // Present(null) gives "hotelCodes": null, and Present(listOf("A")) gives ["A"].
      StringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.hotelCodes)
    }
    if (value.brandCodes is Optional.Present) {
      writer.name("brandCodes")
      StringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.brandCodes)
    }
  }
}
