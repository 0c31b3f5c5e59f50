/*
 * Maps GetHotelLowestRateQuery.RoomRateValue to and from JSON. It has two optional parts: a
 * lowestRoomRate object handled by RatePairQuoteAdapter, and a requestedLandeVo list whose
 * elements go through RateDetailsAdapter. fromJson fills whichever keys arrive, and toJson writes
 * both keys every time, using null for a missing part.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for RoomRateValue
object LandeVoAdapter2 : Adapter<GetHotelLowestRateQuery.RoomRateValue> {
    private val RESPONSE_NAMES = listOf("lowestRoomRate", "requestedLandeVo")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.RoomRateValue {
        var lowestRoomRate: GetHotelLowestRateQuery.LowestRoomRate? = null
        var requestedLandeVo: List<GetHotelLowestRateQuery.RequestedRoomRate?>? = null
        
        while (true) {
            // The loop stops on the first selectName result that is neither 0 nor 1. A repeated
            // key replaces the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lowestRoomRate = 
                    RatePairQuoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Both the list and each element may be null. For example, [null, {...}] yields a
                // two-element list whose first entry is null.
                1 -> requestedLandeVo = 
                    RateDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Neither field goes through missingField, so an object with no known keys yields a
        // RoomRateValue with both fields null.
        return GetHotelLowestRateQuery.RoomRateValue(
            lowestRoomRate = lowestRoomRate,
            requestedLandeVo = requestedLandeVo
        )
    }
    
    /**
     * Keys go out in the order fromJson() reads them and through the same adapter chains; changing one
     * side alone breaks the round trip.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.RoomRateValue) {
        writer.name("lowestRoomRate")
        RatePairQuoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lowestRoomRate)
        
        writer.name("requestedLandeVo")
        RateDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.requestedLandeVo)
    }
}
