/*
 * Reads and writes an Address2 as one JSON object that holds a __typename plus the fields of an
 * address fragment. fromJson first scans the object for __typename only, then rewinds and lets
 * AddressAdapter2 read the same object into AddressFields. toJson writes __typename and then
 * appends the fragment's fields to that same object. HotelAdapter passes true to obj when it uses
 * this adapter, which buffers the nested object so the rewind here can replay it.
 */
package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Address2
import app.hotel.graphql.AddressAdapter2
import app.hotel.graphql.AddressFields
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object BrandInfoAdapter : Adapter<Address2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Address2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.rewind()
    // AddressAdapter2 reads without a key of its own, matching toJson, which writes the address fields
    // unkeyed.
    val addressFields: AddressFields = AddressAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is checked only after the fragment has been parsed, so a missing __typename still
    // fails the whole read through missingField.
    return Address2(
    	__typename = __typename ?: missingField(reader, "__typename"),
    	addressFields = addressFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Address2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
  }
}
