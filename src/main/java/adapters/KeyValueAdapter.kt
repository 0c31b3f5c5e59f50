package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps a RoomRate2 entry. key is required; value is a LandeVoAdapter object that stays null when
 * absent.
 */
object KeyValueAdapter: qx.Adapter<GetHotelLowestLandeVoAvailabilityQuery.RoomRate2> {
    private val RESPONSE_NAMES = listOf("key","value")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestLandeVoAvailabilityQuery.RoomRate2 {
        var key: String? = null
        var value: GetHotelLowestLandeVoAvailabilityQuery.RoomRateValue? = null
        while(true) {
            // Indexes 0 and 1 follow the order of RESPONSE_NAMES. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value =
                    Adapters.b(Adapters.obj(LandeVoAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The entry cannot be built without key. The key!! below throws if missingField ever
        // returns.
        if (key == null) {
            missingField(reader, "key")
        }
        return GetHotelLowestLandeVoAvailabilityQuery.RoomRate2(key!!,value)
        
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestLandeVoAvailabilityQuery.RoomRate2) {
        writer.A0("key")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.A0("value")
        Adapters.b(Adapters.obj(LandeVoAdapter, false)).toJson(writer, customScalarAdapters,
            value.value
        )
    }
}
