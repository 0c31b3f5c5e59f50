package app.graphql.adapter

import booking.request.UpdateRoomPreferencesRequest
import qx.CustomScalarAdapters
import qx.Adapter
import qx.Adapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object RoomPreferenceInputAdapter: Adapter<UpdateRoomPreferencesRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    /**
     * Every field is optional. With all of them Absent, no keys are written and the enclosing
     * object is empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomPreferencesRequest) {
      if (value.smokingPreference is Optional.Present) {
        writer.name("smokingPreference")
        Adapters.optional(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.smokingPreference)
      }
      if (value.bedPreference is Optional.Present) {
        writer.name("bedPreference")
        Adapters.optional(Adapters.nullable(
            TokenWrapperAdapter)).toJson(writer, customScalarAdapters, value.bedPreference)
      }
      if (value.numberOfBedsPreference is Optional.Present) {
        writer.name("numberOfBedsPreference")
        // Present(2) writes 2, and Present(null) writes null.
        Adapters.optional(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.numberOfBedsPreference)
      }
    }
}
