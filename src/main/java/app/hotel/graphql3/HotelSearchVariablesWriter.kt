/*
 * Writes the query's input variables as JSON fields for the request. The six required variables
 * are always written with non-null adapters. The two rate plan filters are written only when set,
 * so a request can leave them out.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelSearchVariablesWriter {

    fun writeVariables(
        writer: JsonWriter,
        value: HotelLowestRateQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("hotelCodes")
        // hotelCodes is a list of non-null strings, and an empty list still produces the key with
        // an empty array.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.hotelCodes)
        writer.name("adults")
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)
        writer.name("minors")
        IntAdapter.toJson(writer, customScalarAdapters, value.minors)
        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)
        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        // ratePlanCodes and ratePlanCategories are written only when they are Optional.Present. For any
        // other Optional value the key is left out entirely.
        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            // present() unwraps the Optional before the nullable list adapter runs, so
            // Optional.Present(null) writes ratePlanCodes as null. A present list may hold null
            // entries because its items use NullableStringAdapter.
            NullableStringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }
        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            // Unlike ratePlanCodes, entries here go through StringAdapter and must be non-null;
            // only the list itself may be null.
            StringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
    }
}
