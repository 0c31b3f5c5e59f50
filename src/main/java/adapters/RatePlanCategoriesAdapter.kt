package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException

// Adapter for RatePlanValue
object RatePlanCategoriesAdapter : qx.a_2<GetHotelLowestRateQuery.RatePlanValue> {
    private val RESPONSE_NAMES = listOf("ratePlanCategories")
    
    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelLowestRateQuery.RatePlanValue {
        // Only ratePlanCategories is matched; any other index ends the loop, and a missing key
        // leaves this null.
        var ratePlanCategories: List<String?>? = null
        
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> ratePlanCategories = 
                    qx.b_2.b(qx.b_2.a(qx.b_2.i)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return GetHotelLowestRateQuery.RatePlanValue(
            ratePlanCategories = ratePlanCategories
        )
    }
    
    @Throws(IOException::class)
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelLowestRateQuery.RatePlanValue) {
        // This is the same list chain a() uses, so keep the two in step.
        writer.A0("ratePlanCategories")
        qx.b_2.b(qx.b_2.a(qx.b_2.i)).b(writer, customScalarAdapters, value.ratePlanCategories)
    }
}
