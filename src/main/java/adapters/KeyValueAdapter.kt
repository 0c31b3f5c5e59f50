/*
 * Decodes and encodes a RoomRate2 key/value pair. The nested value object goes to LandeVoAdapter
 * wrapped in obj() and nullable(), so that adapter runs inside its own opened object and a JSON
 * null yields no RoomRateValue.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps a RoomRate2 entry. key is required; value is a LandeVoAdapter object that stays null when
 * absent.
 */
object KeyValueAdapter: Adapter<GetHotelLowestLandeVoAvailabilityQuery.RoomRate2> {
    private val RESPONSE_NAMES = listOf("key","value")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestLandeVoAvailabilityQuery.RoomRate2 {
        var key: String? = null
        var value: GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue? = null
        while(true) {
            // The loop exits on the first selectName result other than 0 or 1, that is, when the
            // object has no more listed names.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value =
                    LandeVoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws when key was never seen, so the !! below runs only on a non-null
        // key; an object holding only {"value":null} fails here.
        if (key == null) {
            missingField(reader, "key")
        }
        return GetHotelLowestLandeVoAvailabilityQuery.RoomRate2(key!!,value)
        
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestLandeVoAvailabilityQuery.RoomRate2) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        // The value key is always written, as null when there is no value.
        writer.name("value")
        LandeVoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.value
        )
    }
}
