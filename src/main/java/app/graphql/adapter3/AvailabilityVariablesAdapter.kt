package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the query variables. Six are always written. The five optional ones are written only when
 * their value is an Optional.Present; otherwise the key is left out entirely.
 */
object AvailabilityVariablesAdapter {
    fun writeAvailabilityVariables(
        writer: JsonWriter,
        value: LandeVoQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {

        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)

        writer.name("adults")
        // adults, minors and rooms share the same adapter, IntAdapter.
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)

        writer.name("minors")
        IntAdapter.toJson(writer, customScalarAdapters, value.minors)

        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)

        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

        if (value.clientFileId is Optional.Present) {
            writer.name("clientFileId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.clientFileId)
        }

        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }

        // The elements here go through StringAdapter, while ratePlanCodes uses NullableStringAdapter for its elements.
        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }

        // roomCodes has no Optional.Present check and is always written, even though it sits among the
        // optional variables.
        writer.name("roomCodes")
        StringAdapter.list()
            .toJson(writer, customScalarAdapters, value.roomCodes)

        if (value.offerCode is Optional.Present) {
            writer.name("offerCode")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.offerCode)
        }

        if (value.couponCode is Optional.Present) {
            writer.name("couponCode")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
