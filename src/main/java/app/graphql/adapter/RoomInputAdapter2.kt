package app.graphql.adapter

import booking.request.UpdateRoomDetailRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object RoomInputAdapter2: Adapter<UpdateRoomDetailRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomDetailRequest) {
      // roomId is optional here. In CartRoomInputAdapter it is always written.
      if (value.roomId is Optional.Present) {
        writer.name("roomId")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.roomId)
      }
        writer.name("roomCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        writer.name("ratePlanCode")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        // adults is a non-null Int and is always sent.
        writer.name("adults")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.adults)
      if (value.minors is Optional.Present) {
        writer.name("minors")
        Adapters.optional(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.minors)
      }
      if (value.ageOfMinors is Optional.Present) {
        writer.name("ageOfMinors")
        // The list may be null but its elements may not. Present(listOf(4, 9)) writes [4,9], and
        // Present(null) writes null.
        Adapters.optional(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.ageOfMinors)
      }
      if (value.roomComplementRequests is Optional.Present) {
        writer.name("roomComplementRequests")
        // Each element is written as a nested object by BedComplementInputAdapter.
        Adapters.optional(Adapters.nullable(Adapters.list(Adapters.obj(BedComplementInputAdapter)))).toJson(writer, customScalarAdapters, value.roomComplementRequests)
      }
      if (value.bedOptions is Optional.Present) {
        writer.name("bedOptions")
        // Unlike ageOfMinors, elements here may be null, so ["a", null] is valid.
        Adapters.optional(Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, value.bedOptions)
      }
      if (value.discountDetailsRequest is Optional.Present) {
        writer.name("discountDetailsRequest")
        Adapters.optional(Adapters.nullable(Adapters.obj(
            PromoCodesInputAdapter))).toJson(writer, customScalarAdapters, value.discountDetailsRequest)
      }
    }
}
