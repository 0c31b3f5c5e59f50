/*
 * Maps the hotel content block, reading featured hotels through HotelAdapter and location groups
 * through LocationGroupAdapter. fromJson and toJson use the same adapter chains, so the
 * nullability rules match in both directions.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object HotelContentAdapter : Adapter<GetOfferDetailsQuery.HotelContent> {
  private val FIELD_NAMES: List<String> = listOf("featuredHotels", "hotelLocationGroups")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.HotelContent {
    var featuredHotels: List<GetOfferDetailsQuery.FeaturedHotel?>? = null
    var hotelLocationGroups: List<GetOfferDetailsQuery.HotelLocationGroup>? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Both the list and each entry may be null: [null, {...}] yields a list whose first
        // element is null.
        0 ->
            featuredHotels =
                HotelAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
        // Neither this list nor its elements may be null. An empty list [] still passes, because
        // only an absent value reaches missingField below.
        1 ->
            hotelLocationGroups =
                LocationGroupAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }

    // featuredHotels stays null when its key is absent; only hotelLocationGroups is required.
    return GetOfferDetailsQuery.HotelContent(
      featuredHotels = featuredHotels,
      hotelLocationGroups = hotelLocationGroups ?: missingField(reader, "hotelLocationGroups")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.HotelContent,
  ) {
    writer.name("featuredHotels")
    HotelAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.featuredHotels)
    writer.name("hotelLocationGroups")
    LocationGroupAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.hotelLocationGroups)
  }
}
