package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object PlaceDetailsAdapter : a_2<SearchPoisByPlaceIdQuery.SearchPoisByPlaceId> {
        /**
         * Nine names whose positions 0 to 8 are the branch numbers below; inserting one shifts
         * every later branch.
         */
        private val FIELD_NAMES = listOf("placeId", "placeType", "city", "subdivision", "country", "latitude", "longitude", "displayName", "radius")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): SearchPoisByPlaceIdQuery.SearchPoisByPlaceId {
        var placeId: String? = null
        var placeType: String? = null
        var city: String? = null
        var subdivision: String? = null
        var country: String? = null
        // latitude and longitude are the only Double fields and radius the only Int; each uses its
        // own scalar adapter, and b repeats the same choice.
        var latitude: Double? = null
        var longitude: Double? = null
        var displayName: String? = null
        var radius: Int? = null
        // If a name repeats, the later value overwrites the earlier one.
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> placeId = b_2.a.a(reader, customScalarAdapters)
                1 -> placeType = b_2.a.a(reader, customScalarAdapters)
                2 -> city = b_2.a.a(reader, customScalarAdapters)
                3 -> subdivision = b_2.a.a(reader, customScalarAdapters)
                4 -> country = b_2.a.a(reader, customScalarAdapters)
                5 -> latitude = b_2.c.a(reader, customScalarAdapters)
                6 -> longitude = b_2.c.a(reader, customScalarAdapters)
                7 -> displayName = b_2.a.a(reader, customScalarAdapters)
                8 -> radius = b_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required field that never came fails through the missing-field check.
        return SearchPoisByPlaceIdQuery.SearchPoisByPlaceId(
          placeId = placeId ?: qx.f_2.a(reader, "placeId"),
          placeType = placeType ?: qx.f_2.a(reader, "placeType"),
          city = city ?: qx.f_2.a(reader, "city"),
          subdivision = subdivision ?: qx.f_2.a(reader, "subdivision"),
          country = country ?: qx.f_2.a(reader, "country"),
          latitude = latitude ?: qx.f_2.a(reader, "latitude"),
          longitude = longitude ?: qx.f_2.a(reader, "longitude"),
          displayName = displayName ?: qx.f_2.a(reader, "displayName"),
          radius = radius ?: qx.f_2.a(reader, "radius")
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SearchPoisByPlaceIdQuery.SearchPoisByPlaceId,
    ) {
        // The write order follows FIELD_NAMES; changing a field's adapter here needs the same
        // change in a, or the round trip breaks.
        writer.A0("placeId")
        b_2.a.b(writer, customScalarAdapters, value.placeId)

        writer.A0("placeType")
        b_2.a.b(writer, customScalarAdapters, value.placeType)

        writer.A0("city")
        b_2.a.b(writer, customScalarAdapters, value.city)

        writer.A0("subdivision")
        b_2.a.b(writer, customScalarAdapters, value.subdivision)

        writer.A0("country")
        b_2.a.b(writer, customScalarAdapters, value.country)

        writer.A0("latitude")
        b_2.c.b(writer, customScalarAdapters, value.latitude)

        writer.A0("longitude")
        b_2.c.b(writer, customScalarAdapters, value.longitude)

        writer.A0("displayName")
        b_2.a.b(writer, customScalarAdapters, value.displayName)

        writer.A0("radius")
        b_2.b.b(writer, customScalarAdapters, value.radius)
    }
}
