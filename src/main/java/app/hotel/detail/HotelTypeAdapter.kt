/*
 * Converts two optional flags between JSON and HotelSummaryFields.HotelType, reading adultOnly and
 * familyFriendly in any order and writing both back in a fixed order.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object HotelTypeAdapter : Adapter<HotelSummaryFields.HotelType> {
    private val RESPONSE_NAMES = listOf("adultOnly", "familyFriendly")

    /**
     * The flags are read independently, so both may be true at once. A missing flag stays null
     * rather than defaulting to false, so null and false stay distinct through a round trip.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.HotelType {
        var adultOnly: Boolean? = null
        var familyFriendly: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> adultOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> familyFriendly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.HotelType(adultOnly, familyFriendly)
    }

    /**
     * This writes only the two pairs, and the caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.HotelType) {
        writer.name("adultOnly")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.adultOnly)
        writer.name("familyFriendly")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.familyFriendly)
    }
}
