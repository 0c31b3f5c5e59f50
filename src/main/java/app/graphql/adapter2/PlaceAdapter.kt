package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import qx.b_2

/**
 * Unlike Rating2 or AmenityGroup, no field here is passed on as null. Each one still unset after
 * the loop goes to qx.f_2.a with its key name.
 */
object PlaceAdapter : qx.a_2<SearchPlacesByLatLngQuery.SearchPoisByGeoLocation> {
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

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      SearchPlacesByLatLngQuery.SearchPoisByGeoLocation {
    var placeId: kotlin.String? = null
    var placeType: kotlin.String? = null
    var city: kotlin.String? = null
    var subdivision: kotlin.String? = null
    var country: kotlin.String? = null
    var latitude: kotlin.Double? = null
    var longitude: kotlin.Double? = null
    var displayName: kotlin.String? = null

    // A key seen twice keeps its last value, and keys are accepted in any order the response gives
    // them.
    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> placeId = b_2.a.a(reader, customScalarAdapters)
        1 -> placeType = b_2.a.a(reader, customScalarAdapters)
        2 -> city = b_2.a.a(reader, customScalarAdapters)
        3 -> subdivision = b_2.a.a(reader, customScalarAdapters)
        4 -> country = b_2.a.a(reader, customScalarAdapters)
        5 -> latitude = b_2.c.a(reader, customScalarAdapters)
        6 -> longitude = b_2.c.a(reader, customScalarAdapters)
        7 -> displayName = b_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // qx.f_2.a is evaluated only for fields still null, in argument order starting from placeId.
    return SearchPlacesByLatLngQuery.SearchPoisByGeoLocation(
      placeId = placeId ?: qx.f_2.a(reader, "placeId"),
      placeType = placeType ?: qx.f_2.a(reader, "placeType"),
      city = city ?: qx.f_2.a(reader, "city"),
      subdivision = subdivision ?: qx.f_2.a(reader, "subdivision"),
      country = country ?: qx.f_2.a(reader, "country"),
      latitude = latitude ?: qx.f_2.a(reader, "latitude"),
      longitude = longitude ?: qx.f_2.a(reader, "longitude"),
      displayName = displayName ?: qx.f_2.a(reader, "displayName")
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: SearchPlacesByLatLngQuery.SearchPoisByGeoLocation
  ) {
    // Output keys follow RESPONSE_KEYS order, so writing and then reading back fills the same
    // branch for each field.
    writer.A0("placeId")
    b_2.a.b(writer, customScalarAdapters, value_.placeId)

    writer.A0("placeType")
    b_2.a.b(writer, customScalarAdapters, value_.placeType)

    writer.A0("city")
    b_2.a.b(writer, customScalarAdapters, value_.city)

    writer.A0("subdivision")
    b_2.a.b(writer, customScalarAdapters, value_.subdivision)

    writer.A0("country")
    b_2.a.b(writer, customScalarAdapters, value_.country)

    writer.A0("latitude")
    b_2.c.b(writer, customScalarAdapters, value_.latitude)

    writer.A0("longitude")
    b_2.c.b(writer, customScalarAdapters, value_.longitude)

    writer.A0("displayName")
    b_2.a.b(writer, customScalarAdapters, value_.displayName)
  }
}
