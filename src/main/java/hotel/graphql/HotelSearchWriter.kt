/*
 * Writes the variables of HotelLowestRateQuery as name/value pairs into a JSON object the caller
 * has already opened. The six required values are always written, in a fixed order. Each optional
 * value is written only when it is Optional.Present, so an Absent variable leaves its key out of
 * the output entirely.
 */
package hotel.graphql

import app.graphql.adapter.LocationSearchInputAdapter
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional

object HotelSearchWriter {
    fun writeHotelSearch(
        writer: JsonWriter,
        value: HotelLowestRateQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // A non-null list of non-null strings; an empty list is written as [].
        writer.name("hotelCodes")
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
        // Absent writes nothing. Present(null) writes the key with an explicit null, because the
        // adapter chain below allows null inside the Optional.
        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            // optional() unwraps the Present value, nullable() passes a null through, and list()
            // writes each code. For example, Present(listOf("A", "B")) gives
            // "ratePlanCodes":["A","B"].
            StringAdapter.list().nullable().optional()
                .toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }
        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            StringAdapter.list().nullable().optional()
                .toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
        // The same pattern applied to a single nullable string: Present("x") writes "x",
        // Present(null) writes null, and Absent writes nothing.
        if (value.clientFileId is Optional.Present) {
            writer.name("clientFileId")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.clientFileId)
        }
        if (value.searchPlaceDetails is Optional.Present) {
            writer.name("searchPlaceDetails")
            // obj() adds the braces around the location object, and LocationSearchInputAdapter
            // writes the fields inside them.
            LocationSearchInputAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.searchPlaceDetails)
        }
        if (value.offerCode is Optional.Present) {
            writer.name("offerCode")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.offerCode)
        }
        // The coupon code follows the same rule as the offer code above it, so the two can be sent
        // independently of each other.
        if (value.couponCode is Optional.Present) {
            writer.name("couponCode")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
