/*
 * Converts a point of interest from the places search between JSON and
 * SearchPlacesByLatLngQuery.SearchPoisByGeoLocation. fromJson collects up to eight values by key
 * index into nullable locals, then requires every one of them before building the result. toJson
 * writes all eight keys back in RESPONSE_KEYS order with the same non-null adapters.
 * SearchPoisResponseAdapter applies this adapter to each item of its list.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Unlike Rating2 or AmenityGroup, no field here is passed on as null. Each one still unset after
 * the loop goes to missingField with its key name.
 */
object PlaceAdapter : Adapter<SearchPlacesByLatLngQuery.SearchPoisByGeoLocation> {
  /**
   * Each key's index is its branch number in fromJson. latitude and longitude, at 5 and 6, are the
   * only Double fields, so reordering the list means moving the DoubleAdapter branches with them.
   */
  private val RESPONSE_KEYS = listOf(
    "placeId",
    "placeType",
    "city",
    "subdivision",
    "country",
    "latitude",
    "longitude",
    "displayName"
  )

  /**
   * Example: an object with every key except city and latitude fails at city, so the error names
   * city and latitude is never checked.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchPlacesByLatLngQuery.SearchPoisByGeoLocation {
    // These locals start as null only to mark "not yet seen". The adapters below return non-null
    // types, so a stored value is never null.
    var placeId: kotlin.String? = null
    var placeType: kotlin.String? = null
    var city: kotlin.String? = null
    var subdivision: kotlin.String? = null
    var country: kotlin.String? = null
    var latitude: kotlin.Double? = null
    var longitude: kotlin.Double? = null
    var displayName: kotlin.String? = null

    // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any result
    // outside 0..7 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> placeId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> placeType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subdivision = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // missingField is evaluated only for fields still null, in argument order starting from placeId.
    return SearchPlacesByLatLngQuery.SearchPoisByGeoLocation(
      placeId = placeId ?: missingField(reader, "placeId"),
      placeType = placeType ?: missingField(reader, "placeType"),
      city = city ?: missingField(reader, "city"),
      subdivision = subdivision ?: missingField(reader, "subdivision"),
      country = country ?: missingField(reader, "country"),
      latitude = latitude ?: missingField(reader, "latitude"),
      longitude = longitude ?: missingField(reader, "longitude"),
      displayName = displayName ?: missingField(reader, "displayName")
    )
  }

  /**
   * The eight keys are written in RESPONSE_KEYS order with the same adapters fromJson reads them
   * with, so the written object parses back into the same fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchPlacesByLatLngQuery.SearchPoisByGeoLocation
  ) {
    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeId)

    writer.name("placeType")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeType)

    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)

    writer.name("subdivision")
    StringAdapter.toJson(writer, customScalarAdapters, value.subdivision)

    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)

    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
