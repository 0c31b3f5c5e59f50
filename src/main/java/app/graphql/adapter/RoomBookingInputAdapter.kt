/*
 * Serializes a CreateShoppingCartRequest into GraphQL input members. The hotel id, check-in and
 * check-out dates and the room list are always written, while company, group code, guest details
 * and special requests appear only when Optional.Present. Dates pass through StringAdapter
 * unchanged, so they are sent in whatever format the request holds. Each room goes through
 * RoomInputAdapter inside its own JSON object.
 */
package app.graphql.adapter

import booking.request.CreateShoppingCartRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomBookingInputAdapter: Adapter<CreateShoppingCartRequest> {

    /**
     * Any read throws IllegalStateException, because this adapter handles only the input
     * direction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateShoppingCartRequest) {
        writer.name("hotelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
        writer.name("checkInDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("roomDetails")
        // roomDetails is required and non-null at every level. obj() gives each room its own
        // braces and list() writes an array, so an empty list writes [] rather than leaving out
        // the key.
        RoomInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.roomDetails)
      if (value.companyId is Optional.Present) {
        writer.name("companyId")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.companyId)
      }
      if (value.groupCode is Optional.Present) {
        writer.name("groupCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.groupCode)
      }
      if (value.guestDetails is Optional.Present) {
        writer.name("guestDetails")
        PrimaryGuestInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.guestDetails)
      }
      if (value.specialRequests is Optional.Present) {
        writer.name("specialRequests")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.specialRequests)
      }
    }
}
