package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import qx.b_2

object SearchPoisResponseAdapter : qx.a_2<SearchPlacesByLatLngQuery.SearchPlacesByLatLngData> {
  private val RESPONSE_KEYS = listOf("searchPoisByGeoLocation")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      SearchPlacesByLatLngQuery.SearchPlacesByLatLngData {
    var searchPoisByGeoLocation:
        kotlin.collections.List<SearchPlacesByLatLngQuery.SearchPoisByGeoLocation?>? = null

    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // Both the outer list and its elements may be null. Each non-null element is read by
        // PlaceAdapter.
        0 -> searchPoisByGeoLocation =
          b_2.b(b_2.a(b_2.b(b_2.d(PlaceAdapter,
              false)))).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchPlacesByLatLngQuery.SearchPlacesByLatLngData(
      searchPoisByGeoLocation = searchPoisByGeoLocation
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: SearchPlacesByLatLngQuery.SearchPlacesByLatLngData
  ) {
    writer.A0("searchPoisByGeoLocation")
    // This uses the same adapter stack as the read in a. Changing one side alone makes the written
    // shape differ from what is read.
    b_2.b(b_2.a(b_2.b(b_2.d(PlaceAdapter,
        false)))).b(writer, customScalarAdapters, value_.searchPoisByGeoLocation)
  }
}
