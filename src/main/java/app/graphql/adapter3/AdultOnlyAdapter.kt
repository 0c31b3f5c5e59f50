/*
 * Reads and writes the hotelType object of the hotel query, whose only field is the nullable
 * adultOnly flag.
 */
package app.graphql.adapter3

import app.hotel.roomrate.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdultOnlyAdapter : Adapter<FetchHotelQuery.HotelType> {
    private val RESPONSE_NAMES = listOf("adultOnly")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.HotelType {
        var adultOnly: Boolean? = null

        // The loop runs until selectName returns anything but 0; if adultOnly never appears, the
        // flag stays null and the parse still succeeds.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FetchHotelQuery.HotelType(
            adultOnly = adultOnly,
        )
    }
    /**
     * Writes only the field name and value, not the enclosing braces; callers wrap this adapter
     * with obj() to get those.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.HotelType) {
        writer.name("adultOnly")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
    }
}
