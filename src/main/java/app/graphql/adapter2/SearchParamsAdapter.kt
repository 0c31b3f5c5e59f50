package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import qx.b_2
import qx.k_2
import ux.g_2

object SearchParamsAdapter {
    /**
     * Writes the query's variables.
     */
    fun writeSearchFields(
        writer: g_2,
        value: SearchPlacesByTermQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // Writes term, then countryCode, both through the same adapter, b_2.a.
        writer.A0("term")
        b_2.a.b(writer, customScalarAdapters, value.term)

        writer.A0("countryCode")
        b_2.a.b(writer, customScalarAdapters, value.countryCode)
    }
}
