package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import qx.b_2
import qx.k_2
import ux.g_2

internal object SearchParamsSerializer {
  fun write(
    writer: g_2,
    value: SearchPlacesByLatLngQuery,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean
  ) {
    // All four variables are written on every call, in lat, lng, placeTypes, radius order.
    // withDefaultValues affects none of them.
    writer.A0("lat")
    b_2.c.b(writer, customScalarAdapters, value.lat)

    writer.A0("lng")
    b_2.c.b(writer, customScalarAdapters, value.lng)

    writer.A0("placeTypes")
    b_2.a(b_2.a).b(writer, customScalarAdapters,
        value.placeTypes)

    writer.A0("radius")
    b_2.b.b(writer, customScalarAdapters, value.radius)
  }
}
