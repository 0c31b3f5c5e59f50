package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException

// Adapter for RoomRateValue
object LandeVoAdapter2 : qx.a_2<GetHotelLowestRateQuery.RoomRateValue> {
    /**
     * Positions in this list are the indices matched in the read loop, so reorder names and
     * branches together.
     */
    private val RESPONSE_NAMES = listOf("lowestRoomRate", "requestedLandeVo")
    
    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelLowestRateQuery.RoomRateValue {
        var lowestRoomRate: GetHotelLowestRateQuery.LowestRoomRate? = null
        var requestedLandeVo: List<GetHotelLowestRateQuery.RequestedRoomRate?>? = null
        
        // Reading stops at the first index other than 0 or 1; a key that never arrives leaves its
        // field null.
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> lowestRoomRate = 
                    qx.b_2.b(qx.b_2.c(RatePairQuoteAdapter, false)).a(reader, customScalarAdapters)
                1 -> requestedLandeVo = 
                    qx.b_2.b(
                        qx.b_2.a(
                            qx.b_2.b(qx.b_2.c(RateDetailsAdapter, false))
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return GetHotelLowestRateQuery.RoomRateValue(
            lowestRoomRate = lowestRoomRate,
            requestedLandeVo = requestedLandeVo
        )
    }
    
    /**
     * Keys go out in the order a() reads them and through the same adapter chains; changing one
     * side alone breaks the round trip.
     */
    @Throws(IOException::class)
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelLowestRateQuery.RoomRateValue) {
        writer.A0("lowestRoomRate")
        qx.b_2.b(qx.b_2.c(RatePairQuoteAdapter, false)).b(writer, customScalarAdapters, value.lowestRoomRate)
        
        writer.A0("requestedLandeVo")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(qx.b_2.c(RateDetailsAdapter, false))
            )
        ).b(writer, customScalarAdapters, value.requestedLandeVo)
    }
}
