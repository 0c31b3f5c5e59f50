/*
 * Writes an UpdateRoomOccupancyByIdRequest as GraphQL input fields. The cart id, room id and adult
 * count are always written. Minors, minor ages and room complement requests are written only when
 * they are Optional.Present. Complement entries are delegated to BedComplementInputAdapter, and
 * obj() gives each entry its own JSON object.
 */
package app.graphql.adapter

import booking.request.UpdateRoomOccupancyByIdRequest
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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

object CartRoomInputAdapter: Adapter<UpdateRoomOccupancyByIdRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomOccupancyByIdRequest) {
        writer.name("cartId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
        writer.name("roomId")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomId)
        writer.name("adults")
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)
      if (value.minors is Optional.Present) {
        writer.name("minors")
        NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.minors)
      }
      if (value.ageOfMinors is Optional.Present) {
        writer.name("ageOfMinors")
        // Read the adapter chain from the inside out: elements are non-null Ints, the list itself
        // may be null, and optional() unwraps Present. For example, Present(listOf(5, 9)) writes
        // [5, 9] and Present(null) writes null.
        IntAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.ageOfMinors)
      }
      if (value.roomComplementRequests is Optional.Present) {
        writer.name("roomComplementRequests")
        BedComplementInputAdapter.obj().list().nullable().optional().toJson(writer, customScalarAdapters, value.roomComplementRequests)
      }
    }
}
