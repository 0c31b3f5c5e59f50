package app.graphql.adapter

import booking.request.UpdateRoomOccupancyByIdRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * cartId, roomId and adults are always written. minors, ageOfMinors and roomComplementRequests are
 * written only when Present, and Present(null) sends an explicit null.
 */
object CartRoomInputAdapter: Adapter<UpdateRoomOccupancyByIdRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomOccupancyByIdRequest) {
        writer.name("cartId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
        writer.name("roomId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.roomId)
        writer.name("adults")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.adults)
      if (value.minors is Optional.Present) {
        writer.name("minors")
        Adapters.optional(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.minors)
      }
      if (value.ageOfMinors is Optional.Present) {
        writer.name("ageOfMinors")
        // A null list is allowed but null elements are not. Present(listOf(3)) writes [3].
        Adapters.optional(Adapters.nullable(Adapters.list(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, value.ageOfMinors)
      }
      if (value.roomComplementRequests is Optional.Present) {
        writer.name("roomComplementRequests")
        Adapters.optional(
            Adapters.nullable(Adapters.list(Adapters.obj(
            BedComplementInputAdapter)))).toJson(writer, customScalarAdapters, value.roomComplementRequests)
      }
    }
}
