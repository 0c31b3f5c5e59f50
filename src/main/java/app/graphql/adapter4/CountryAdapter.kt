/*
 * Converts the Address2 object, which carries only a nullable country string, between JSON and its
 * Kotlin class; fromJson reads the keys of an object it is already inside.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.Address2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CountryAdapter : Adapter<Address2> {
    private val RESPONSE_KEYS = listOf("country")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2 {
        var country: String? = null
        loop@ while (true) {
            // Only index 0 is stored; any other result ends the scan, leaving country null if the
            // key never came.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Address2(
            country = country
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2) {
        writer.name("country")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }
}
