/*
 * Maps GetHotelLowestRateQuery.RatePlanValue to and from its single ratePlanCategories field, a
 * list of nullable strings. fromJson keeps the last value seen for that key, and toJson writes it
 * back under the same name.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for RatePlanValue
object RatePlanCategoriesAdapter : Adapter<GetHotelLowestRateQuery.RatePlanValue> {
    private val RESPONSE_NAMES = listOf("ratePlanCategories")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.RatePlanValue {
        var ratePlanCategories: List<String?>? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is nullable at both levels. ["A", null] becomes a two-item list ending in
                // null, and JSON null gives a null list.
                0 -> ratePlanCategories = 
                    NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // A missing key is not an error here; the value is built with ratePlanCategories set to
        // null.
        return GetHotelLowestRateQuery.RatePlanValue(
            ratePlanCategories = ratePlanCategories
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.RatePlanValue) {
        // This is the same list chain fromJson() uses, so keep the two in step.
        writer.name("ratePlanCategories")
        // A null list is written as JSON null rather than being left out.
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ratePlanCategories)
    }
}
