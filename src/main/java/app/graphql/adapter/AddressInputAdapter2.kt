/*
 * Serializes an UpdateProfileInfoRequest into the members of a GraphQL input object, and supports
 * only that direction. address1, city, country and email are written on every call through
 * StringAdapter. Each Optional field is written only when it is Optional.Present, so an Absent
 * field leaves no key at all, which is different from a key set to null. toJson writes name/value
 * pairs only, so the caller must already have opened the enclosing JSON object, as Apollo's obj()
 * wrapper does for nested inputs.
 */
package app.graphql.adapter

import booking.request.UpdateProfileInfoRequest
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressInputAdapter2: Adapter<UpdateProfileInfoRequest> {

    /**
     * Reading is not supported: any fromJson call throws IllegalStateException with this message.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProfileInfoRequest) {
        writer.name("address1")
        StringAdapter.toJson(writer, customScalarAdapters, value.address1)
      // Each optional field has three outcomes: Absent writes nothing, Present(null) writes
      // "address2": null, and Present("Flat 4") writes "address2": "Flat 4".
      if (value.address2 is Optional.Present) {
        writer.name("address2")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.address2)
      }
      if (value.address3 is Optional.Present) {
        writer.name("address3")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.address3)
      }
      if (value.businessPhone is Optional.Present) {
        writer.name("businessPhone")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.businessPhone)
      }
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)
      if (value.county is Optional.Present) {
        writer.name("county")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.county)
      }
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
      if (value.homePhone is Optional.Present) {
        writer.name("homePhone")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.homePhone)
      }
      if (value.mobilePhone is Optional.Present) {
        writer.name("mobilePhone")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.mobilePhone)
      }
      if (value.postalCode is Optional.Present) {
        writer.name("postalCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.postalCode)
      }
      if (value.subdivision is Optional.Present) {
        writer.name("subdivision")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.subdivision)
      }
      if (value.sendReservationSMS is Optional.Present) {
        writer.name("sendReservationSMS")
        // sendReservationSMS goes through the boolean adapter, so Present(true) becomes the JSON
        // literal true rather than a string.
        NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.sendReservationSMS)
      }
    }
}
