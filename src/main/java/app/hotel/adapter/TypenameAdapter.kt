/*
 * Reads and writes Address2, which pairs the object's __typename with fragment fields that
 * AddressAdapter2 parses from the same JSON object. fromJson makes two passes: it first picks out
 * __typename, then rewinds so AddressAdapter2 reads the whole object from the start. toJson writes
 * both parts into one flat object.
 */
package app.hotel.adapter

import app.hotel.graphql.AddressAdapter2
import app.hotels.RecentlyViewedHotelsQuery.Address2
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object TypenameAdapter : Adapter<Address2> {
 private val FIELD_NAMES = listOf("__typename")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  Address2 {
  var __typename: String? = null
  // The loop keeps going only while the selected name is __typename; any other result ends it
  // before the rewind.
  while(reader.selectName(FIELD_NAMES) == 0) {
   __typename = StringAdapter.fromJson(reader, customScalarAdapters)
  }
  // Read the same object again for the fragment fields
  reader.rewind()
  val addressFields = AddressAdapter2.fromJson(reader, customScalarAdapters)
  // This check comes after the fragment read, so AddressAdapter2 has already consumed the object
  // when a missing __typename raises the error.
  if(__typename == null) {
   missingField(reader, "__typename")
  }
  return Address2(
   __typename = __typename,
   addressFields = addressFields
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: Address2,
 ) {
  writer.name("__typename")
  StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  // The fragment's fields go into the same object right after __typename, the flat shape that
  // fromJson expects.
  AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
 }
}
