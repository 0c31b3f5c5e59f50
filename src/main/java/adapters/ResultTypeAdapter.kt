/*
 * Produces an Address2 by reading __typename from one JSON object, then rereading the same object
 * with AddressAdapter2 to fill addressFields. The two-pass read needs a reader that supports
 * rewind. Output runs the other way: __typename is written first, then AddressAdapter2's fields,
 * into the enclosing object.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Address2
import app.hotel.graphql.AddressAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ResultTypeAdapter : Adapter<Address2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Resets the reader to the object's first name so that AddressAdapter2 parses the object from
    // the beginning.
    reader.rewind()
    val addressFields = AddressAdapter2.fromJson(reader, customScalarAdapters)
    // An object without __typename fails here, after AddressAdapter2 has already run.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return Address2(
        __typename = __typename,
        addressFields = addressFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
  }
}
