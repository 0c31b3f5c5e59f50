/*
 * Writes the variables of a GetLandeVoQuery as JSON fields into an object the caller has already
 * opened. Hotel code, both dates, adults and rooms are written on every call, while minors,
 * rate-plan codes and rate-plan categories are written only when their Optional is Present.
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonWriter

object SearchVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: GetLandeVoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)

        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

        writer.name("adults")
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)

        // An Absent value leaves the field out entirely, while Present(null) still writes the name
        // followed by a JSON null.
        if (value.minors is Optional.Present) {
            writer.name("minors")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minors)
        }

        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)

        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            // The element adapter accepts null entries and nullable() accepts a null list, so both
            // a list containing nulls and Present(null) serialize.
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }

        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
    }
}
