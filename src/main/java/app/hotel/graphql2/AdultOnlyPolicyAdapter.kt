/*
 * Converts the hotelType JSON object, which holds a single nullable adultOnly flag, to and from
 * HotelType. HotelAdapter reaches it through obj().nullable(), so the braces and a null object are
 * handled outside this adapter.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery.HotelType
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdultOnlyPolicyAdapter: Adapter<HotelType> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelType {
        // This stays null whether the key is absent or its value is JSON null, so HotelType cannot
        // tell those two cases apart.
        var adultOnly: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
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

    private val RESPONSE_NAMES = listOf("adultOnly")
}
