/*
 * Writes an AddRoomDetailRequest, one room of a cart request, as GraphQL input fields.
 * CartRoomsInputAdapter writes one of these per list element, and fromJson throws. roomCode,
 * ratePlanCode and adults are always written; the remaining fields appear only when
 * Optional.Present. Nested parts reuse BedComplementInputAdapter for complement requests and
 * PromoCodesInputAdapter for the discount object.
 */
package app.graphql.adapter

import booking.request.AddRoomDetailRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object RoomInputAdapter : Adapter<AddRoomDetailRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRoomDetailRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AddRoomDetailRequest) {
    writer.name("roomCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.name("adults")
    IntAdapter.toJson(writer, customScalarAdapters, value.adults)
    if (value.minors is Optional.Present) {
      writer.name("minors")
      // minors and ageOfMinors are written independently, and the code does not check that the
      // list length matches the count; for example, minors 2 with ageOfMinors [5] is sent as it
      // is.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minors)
    }
    if (value.ageOfMinors is Optional.Present) {
      writer.name("ageOfMinors")
      // Ages use non-null IntAdapter elements, so only the whole list may be null.
      IntAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.ageOfMinors)
    }
    if (value.roomComplementRequests is Optional.Present) {
      writer.name("roomComplementRequests")
      BedComplementInputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.roomComplementRequests)
    }
    if (value.bedOptions is Optional.Present) {
      writer.name("bedOptions")
      // Unlike ageOfMinors, the elements here go through NullableStringAdapter, so a single entry
      // may be null, as in ["X", null].
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.bedOptions)
    }
    if (value.discountDetailsRequest is Optional.Present) {
      writer.name("discountDetailsRequest")
      // The discount details form one nested object, so the chain has obj() and no list().
      PromoCodesInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.discountDetailsRequest)
    }
  }
}
