/*
 * Writes the GetRoomListQuery variables as JSON name-value pairs into an object the caller has
 * already opened. Four strings are always written, while clientFileId depends on whether it is
 * present.
 */
package app.hotel.graphql2

import app.hotel.roomlist.GetRoomListQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonWriter

object SearchVariablesWriter {
  fun writeVariables(
    writer: JsonWriter,
    value: GetRoomListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    writer.name("checkInDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.name("checkOutDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    // An absent clientFileId leaves the key out entirely, whereas Present(null) writes an explicit
    // null. The receiver can therefore tell a value that was not sent from a null.
    if (value.clientFileId is Optional.Present) {
      writer.name("clientFileId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientFileId)
    }
  }
}
