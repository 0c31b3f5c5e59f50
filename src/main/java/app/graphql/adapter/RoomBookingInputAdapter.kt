package app.graphql.adapter

import booking.request.CreateShoppingCartRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object RoomBookingInputAdapter: Adapter<CreateShoppingCartRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateShoppingCartRequest) {
        writer.name("hotelId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
        // Both dates are sent as plain strings, and no format is checked here.
        writer.name("checkInDate")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("roomDetails")
        // roomDetails is a required, non-null list, and each room is written by RoomInputAdapter.
        // An empty list writes [].
        Adapters.list(Adapters.obj(RoomInputAdapter)).toJson(writer, customScalarAdapters, value.roomDetails)
      // companyId, groupCode, guestDetails and specialRequests are written only when Present.
      // Present(null) sends an explicit null.
      if (value.companyId is Optional.Present) {
        writer.name("companyId")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.companyId)
      }
      if (value.groupCode is Optional.Present) {
        writer.name("groupCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.groupCode)
      }
      if (value.guestDetails is Optional.Present) {
        writer.name("guestDetails")
        Adapters.optional(Adapters.nullable(Adapters.obj(
            PrimaryGuestInputAdapter))).toJson(writer, customScalarAdapters, value.guestDetails)
      }
      if (value.specialRequests is Optional.Present) {
        writer.name("specialRequests")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.specialRequests)
      }
    }
}
