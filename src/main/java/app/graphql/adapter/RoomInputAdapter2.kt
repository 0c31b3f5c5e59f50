/*
 * Serializes an UpdateRoomDetailRequest into GraphQL input members. roomCode, ratePlanCode and
 * adults are always written. roomId, minors, the age list, complement requests, bed options and
 * discount details are written only when Optional.Present, so Absent leaves out the key and
 * Present(null) sends null. Complement and discount entries are delegated to
 * BedComplementInputAdapter and PromoCodesInputAdapter, and obj() puts each inside its own JSON
 * object.
 */
package app.graphql.adapter

import booking.request.UpdateRoomDetailRequest
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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

object RoomInputAdapter2: Adapter<UpdateRoomDetailRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomDetailRequest) {
      // Unlike in CartRoomInputAdapter, roomId is optional here, and when present it is the first
      // key written.
      if (value.roomId is Optional.Present) {
        writer.name("roomId")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.roomId)
      }
        writer.name("roomCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("adults")
        IntAdapter.toJson(writer, customScalarAdapters, value.adults)
      if (value.minors is Optional.Present) {
        writer.name("minors")
        NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.minors)
      }
      if (value.ageOfMinors is Optional.Present) {
        writer.name("ageOfMinors")
        IntAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.ageOfMinors)
      }
      if (value.roomComplementRequests is Optional.Present) {
        writer.name("roomComplementRequests")
        BedComplementInputAdapter.obj().list().nullable().optional().toJson(writer, customScalarAdapters, value.roomComplementRequests)
      }
      if (value.bedOptions is Optional.Present) {
        writer.name("bedOptions")
        // Unlike ageOfMinors, the elements go through NullableStringAdapter, so a list such as
        // listOf("KING", null) writes ["KING", null].
        NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.bedOptions)
      }
      if (value.discountDetailsRequest is Optional.Present) {
        writer.name("discountDetailsRequest")
        // This is a single nested object, not a list: Present(null) writes null, and obj() writes
        // a non-null value between its own braces.
        PromoCodesInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.discountDetailsRequest)
      }
    }
}
