/*
 * Maps a LowestRoomMemberRate to and from a JSON object that holds a required ratePlanCode string
 * and an optional integer discountPercentage.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanAdapter: Adapter<GetHotelLowestRateQuery.LowestRoomMemberRate> {
    private val RESPONSE_NAMES = listOf(
        "ratePlanCode",
        "discountPercentage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestRateQuery.LowestRoomMemberRate {
        var ratePlanCode: String? = null
        var discountPercentage: Int? = null
        while (true) {
            // For {"ratePlanCode":"A1","discountPercentage":15}, branch 0 sets "A1", branch 1 sets
            // 15, and the next selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter accepts a JSON null here, and a missing key also leaves
                // discountPercentage null.
                1 -> discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws for an object such as {"discountPercentage":10}, so the !! below is
        // reached only with a code.
        if (ratePlanCode == null) {
            missingField(reader, "ratePlanCode")
        }
        return GetHotelLowestRateQuery.LowestRoomMemberRate(ratePlanCode!!, discountPercentage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestRateQuery.LowestRoomMemberRate) {
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)

        writer.name("discountPercentage")
        // A null discountPercentage is written out as a JSON null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
    }
}
