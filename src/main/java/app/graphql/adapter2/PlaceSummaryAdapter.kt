package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object PlaceSummaryAdapter : a_2<SearchPlacesByTermQuery.SearchPoisByTerm> {
        /**
         * The order here fixes the branch numbers below, so inserting a name means renumbering
         * every later branch.
         */
        private val FIELD_NAMES = listOf("placeId", "placeType", "displayName")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): SearchPlacesByTermQuery.SearchPoisByTerm {
        var placeId: String? = null
        var placeType: String? = null
        var displayName: String? = null
        // Fields are taken in whatever order they arrive; if a name repeats, the later value
        // overwrites the earlier one.
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> placeId = b_2.a.a(reader, customScalarAdapters)
                1 -> placeType = b_2.a.a(reader, customScalarAdapters)
                2 -> displayName = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required field that never came fails through the missing-field check.
        return SearchPlacesByTermQuery.SearchPoisByTerm(
          placeId = placeId ?: qx.f_2.a(reader, "placeId"),
          placeType = placeType ?: qx.f_2.a(reader, "placeType"),
          displayName = displayName ?: qx.f_2.a(reader, "displayName")
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SearchPlacesByTermQuery.SearchPoisByTerm,
    ) {
        // Names and order follow FIELD_NAMES, and all three are written every time; a rename has
        // to happen in both places.
        writer.A0("placeId")
        b_2.a.b(writer, customScalarAdapters, value.placeId)

        writer.A0("placeType")
        b_2.a.b(writer, customScalarAdapters, value.placeType)

        writer.A0("displayName")
        b_2.a.b(writer, customScalarAdapters, value.displayName)
    }
}
