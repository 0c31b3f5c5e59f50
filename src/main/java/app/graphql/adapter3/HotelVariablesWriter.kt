/*
 * Writes the variables of the room-rate query: five required strings every time, and three
 * optional ones only when they are set.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object HotelVariablesWriter {
    fun writeVariables(writer: JsonWriter, value: RoomRateQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes
        // clientFileId as an explicit null; the same rule holds for offerCode and couponCode
        // below.
        if (value.clientFileId is Optional.Present) {
            writer.name("clientFileId")
            // present() unwraps the Present value before handing it to NullableStringAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientFileId)
        }
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("roomCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        if (value.offerCode is Optional.Present) {
            writer.name("offerCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.offerCode)
        }
        if (value.couponCode is Optional.Present) {
            writer.name("couponCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
