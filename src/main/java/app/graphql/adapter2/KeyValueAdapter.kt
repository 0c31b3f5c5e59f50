/*
 * Converts one GetHotelQuery.ExtrasContentEntry, a key with an optional list of ContentValue
 * items, to and from JSON. The key uses the nullable string adapter. The list goes element by
 * element through DetailsListAdapter wrapped in obj().list().nullable(), so the list may be null
 * but its entries may not. toJson writes key and then value in that fixed order.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object KeyValueAdapter : Adapter<GetHotelQuery.ExtrasContentEntry> {
         private val FIELD_NAMES = listOf("key", "value")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetHotelQuery.ExtrasContentEntry {
        var key: String? = null
        // Named value, so in toJson the entry's list is reached as value.value.
        var value: List<GetHotelQuery.ContentValue>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null for value gives a null list, while an empty array [] gives an empty
                // list, and the two stay distinct when written back out.
                1 -> value = DetailsListAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.ExtrasContentEntry(
          key = key,
          value = value
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.ExtrasContentEntry,
    ) {
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        DetailsListAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.value)
    }
}
