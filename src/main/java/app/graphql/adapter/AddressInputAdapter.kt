/*
 * Writes an AddressRequest as the fields of a GraphQL input object and refuses to read one back.
 * toJson emits only name/value pairs, so the enclosing object must already be open;
 * GuestProfileInputAdapter does this with obj() for each address. city and country are always
 * written. Every other field goes out only when it is Optional.Present, so an Absent field is left
 * out of the JSON, while Present(null) is sent as an explicit null.
 */
package app.graphql.adapter

import booking.request.AddressRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object AddressInputAdapter : Adapter<AddressRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressRequest {
    // Reading throws because this type is only sent from client to server, so any attempt to parse
    // it from a response ends here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AddressRequest) {
    // Required keys come first, then the optional ones in the order of the checks below, and the
    // output follows that order exactly.
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)
    // The Present check, the name() call and the value write must stay together, because a name
    // with no value, or a value with no name, breaks the object. For example, line2 =
    // Optional.Absent emits nothing, and Optional.Present(null) emits "line2": null.
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postalCode)
    }
    if (value.line1 is Optional.Present) {
      writer.name("line1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.line1)
    }
    if (value.line2 is Optional.Present) {
      writer.name("line2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.line2)
    }
    if (value.line3 is Optional.Present) {
      writer.name("line3")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.line3)
    }
    if (value.subdivision is Optional.Present) {
      writer.name("subdivision")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subdivision)
    }
    if (value.county is Optional.Present) {
      writer.name("county")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.county)
    }
    // preferred is the only non-string field here, so it goes through the nullable Boolean adapter
    // and is written as true, false or null.
    if (value.preferred is Optional.Present) {
      writer.name("preferred")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.preferred)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
