package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import qx.b_2
import qx.k_2
import ux.g_2

object PlaceIdInputAdapter {
    /**
     * Writes the query's variables.
     */
    fun writePlaceIdField(
        writer: g_2,
        value: SearchPoisByPlaceIdQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // placeId is the only variable written, under that exact name.
        writer.A0("placeId")
        b_2.a.b(writer, customScalarAdapters, value.placeId)
    }
}
