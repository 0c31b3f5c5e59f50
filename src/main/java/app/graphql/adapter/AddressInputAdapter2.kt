package app.graphql.adapter

import booking.request.UpdateProfileInfoRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Writes UpdateProfileInfoRequest as a GraphQL input object. toJson only emits name/value pairs,
 * so the caller must open and close the enclosing JSON object.
 */
object AddressInputAdapter2: Adapter<UpdateProfileInfoRequest> {

    /**
     * Input types are only sent, never parsed back, so any attempt to read one throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileInfoRequest) {
        // address1, city, country and email are always written and must be non-null.
        writer.name("address1")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.address1)
      // Optional.Absent leaves the key out entirely, while Present(null) writes "address2":null.
      // The two are kept distinct.
      if (value.address2 is Optional.Present) {
        writer.name("address2")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.address2)
      }
      if (value.address3 is Optional.Present) {
        writer.name("address3")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.address3)
      }
      if (value.businessPhone is Optional.Present) {
        writer.name("businessPhone")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.businessPhone)
      }
        writer.name("city")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("country")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.country)
      if (value.county is Optional.Present) {
        writer.name("county")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.county)
      }
        writer.name("email")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.email)
      if (value.homePhone is Optional.Present) {
        writer.name("homePhone")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.homePhone)
      }
      if (value.mobilePhone is Optional.Present) {
        writer.name("mobilePhone")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.mobilePhone)
      }
      if (value.postalCode is Optional.Present) {
        writer.name("postalCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
      }
      if (value.subdivision is Optional.Present) {
        writer.name("subdivision")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.subdivision)
      }
      // Present(false) is sent as false, which is not the same as omitting the field.
      if (value.sendReservationSMS is Optional.Present) {
        writer.name("sendReservationSMS")
        Adapters.optional(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.sendReservationSMS)
      }
    }
}
