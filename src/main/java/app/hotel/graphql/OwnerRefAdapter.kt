/*
 * Converts GeneralHotelDataFields.Address to and from JSON, where __typename and the fields
 * handled by AddressAdapter2 share one object. Reading first pulls out __typename, then rewinds so
 * AddressAdapter2 sees the object from its start; writing sets __typename and lets AddressAdapter2
 * continue in that same object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object OwnerRefAdapter : Adapter<GeneralHotelDataFields.Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeneralHotelDataFields.Address {
    var _typename: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    // This call must follow the rewind; without it AddressAdapter2 would start where the first
    // loop stopped rather than at the object's start.
    val addressFields = AddressAdapter2.fromJson(reader, customScalarAdapters)
    val typename = _typename
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return GeneralHotelDataFields.Address(typename, addressFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GeneralHotelDataFields.Address
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
  }

  private val FIELD_NAMES = listOf<String>(
      "__typename"
  )
}
