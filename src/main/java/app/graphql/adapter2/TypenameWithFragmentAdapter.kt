/*
 * Builds GetHotelQuery.Address2 from one JSON object in two passes. First it picks out __typename,
 * then it rewinds the reader and lets AddressAdapter2 read the same object as the address
 * fragment. toJson mirrors this by writing __typename and then handing the writer to
 * AddressAdapter2, with no key of its own for the fragment.
 */
package app.graphql.adapter2

import app.hotel.graphql.AddressAdapter2
import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameWithFragmentAdapter : Adapter<GetHotelQuery.Address2> {
  private val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.Address2 {
    var typename: kotlin.String? = null

    // Index 0 stores the type name, and any other result ends this first pass.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    // This read must follow the rewind. Without it, AddressAdapter2 would start after the fields
    // the loop already consumed.
    val addressFields =
        AddressAdapter2.fromJson(reader, customScalarAdapters)

    // If __typename never turned up, missingField is called with that key instead of passing null on.
    return GetHotelQuery.Address2(
      __typename = typename ?: missingField(reader, "__typename"),
      addressFields = addressFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.Address2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so whatever AddressAdapter2 writes follows
    // __typename directly.
    AddressAdapter2.toJson(writer, customScalarAdapters, value.addressFields)
  }
}
