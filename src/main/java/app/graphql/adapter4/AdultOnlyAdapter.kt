/*
 * Converts the HotelType object, which holds one nullable adultOnly flag, between JSON and its
 * Kotlin class, with the reader and writer already inside the object.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.HotelType
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdultOnlyAdapter : Adapter<HotelType> {
    private val RESPONSE_KEYS = listOf("adultOnly")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelType {
        var adultOnly: Boolean? = null
        loop@ while (true) {
            // Index 0 is the only match; any other result ends the scan, so a missing key leaves
            // adultOnly null and a repeated key keeps its last value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return HotelType(
            adultOnly = adultOnly
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelType) {
        writer.name("adultOnly")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
    }
}
