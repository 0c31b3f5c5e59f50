/*
 * Serializes the variables of GetHotelLowestRateQuery as named JSON values into an object the
 * caller has opened. hotelCode, checkInDate, checkOutDate, adults and rooms are written
 * unconditionally. Each Optional argument is written only when it is present. Keys go out in a
 * fixed order that interleaves required and optional ones.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

object RoomAvailabilityWriter {
    @Throws(IOException::class)
    fun writeRoomAvailability(writer: JsonWriter, value: GetHotelLowestRateQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)

        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

        // Each optional argument is written only when it is an Optional.Present; otherwise its key is
        // left out entirely.
        if (value.clientFileId is Optional.Present) {
            writer.name("clientFileId")
            // present() unwraps the Optional.Present and hands its value to the inner adapter.
            // Optional.Present("abc") gives "clientFileId": "abc", while Optional.Absent leaves
            // the key out.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.clientFileId)
        }

        writer.name("adults")
        // adults and rooms are plain Ints and always appear, even when zero.
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)
        if (value.minors is Optional.Present) {
            writer.name("minors")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.minors)
        }
        if (value.ageOfMinors is Optional.Present) {
            writer.name("ageOfMinors")
            // The list elements may be null, so Optional.Present(listOf(5, null)) is written as
            // [5, null].
            NullableIntAdapter.list().present().toJson(writer, customScalarAdapters, value.ageOfMinors)
        }

        writer.name("rooms")
        IntAdapter.toJson(writer, customScalarAdapters, value.rooms)
        if (value.ratePlanCategories is Optional.Present) {
            writer.name("ratePlanCategories")
            // ratePlanCategories and ratePlanCodes share the same nullable-string list chain.
            NullableStringAdapter.list().present().toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
        if (value.ratePlanCodes is Optional.Present) {
            writer.name("ratePlanCodes")
            NullableStringAdapter.list().present().toJson(writer, customScalarAdapters, value.ratePlanCodes)
        }
        if (value.offerCode is Optional.Present) {
            writer.name("offerCode")
            // offerCode and couponCode use StringAdapter inside present(), so a present value is
            // written as a non-null string.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.offerCode)
        }
        if (value.couponCode is Optional.Present) {
            writer.name("couponCode")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
