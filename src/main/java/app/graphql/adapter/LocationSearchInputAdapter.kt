/*
 * Writes a SearchPlaceDetails as GraphQL input fields, mixing required scalars with optional
 * nested filters; fromJson throws because the type is only sent. radiusInMiles, name, id, type,
 * city, subdivision, country, latitude and longitude are always written. searchText,
 * recentlyBooked and recentlyViewed appear only when Optional.Present. The two recent-activity
 * filters share HotelFilterInputAdapter, and each is wrapped in obj() so it is emitted as its own
 * nested object.
 */
package app.graphql.adapter

import booking.request.SearchPlaceDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object LocationSearchInputAdapter : Adapter<SearchPlaceDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchPlaceDetails {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SearchPlaceDetails) {
    writer.name("radiusInMiles")
    // The radius is written as a JSON integer through IntAdapter, and latitude and longitude below
    // are written as JSON numbers through DoubleAdapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.radiusInMiles)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("subdivision")
    StringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)
    // searchText is the only optional scalar and sits between required fields; moving this block
    // changes only the key order in the output.
    if (value.searchText is Optional.Present) {
      writer.name("searchText")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchText)
    }
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    if (value.recentlyBooked is Optional.Present) {
      writer.name("recentlyBooked")
      // Present(null) sends "recentlyBooked": null. A Present filter whose own fields are all
      // Absent sends an empty object {}.
      HotelFilterInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.recentlyBooked)
    }
    if (value.recentlyViewed is Optional.Present) {
      writer.name("recentlyViewed")
      HotelFilterInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.recentlyViewed)
    }
  }
}
