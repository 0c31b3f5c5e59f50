/*
 * Reads and writes GetHotelQuery.ContentValue, whose only field is a list of detail entries. Each
 * entry goes to AbstractTextAdapter wrapped by obj(), so that adapter handles one object at a
 * time. The nullable() layers let both the whole list and each entry be null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DetailsListAdapter : Adapter<GetHotelQuery.ContentValue> {
  private val RESPONSE_KEYS = listOf("details")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.ContentValue {
    // Stays null when the "details" key is absent, which differs from an explicit empty list [].
    var details: kotlin.collections.List<GetHotelQuery.Detail?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // toJson uses this same adapter stack, so reading and writing agree on the list shape. Change
        // both together.
        0 -> details =
          AbstractTextAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.ContentValue(
      details = details
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.ContentValue
  ) {
    // The key is written even when details is null, giving "details": null.
    writer.name("details")
    AbstractTextAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.details)
  }
}
