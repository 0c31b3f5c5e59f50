/*
 * Maps the LowestRate object of HotelLowestRateQuery, which holds an optional defaultRate read by
 * FeesSummaryAdapter and an optional memberRate read by MemberRateAdapter. Keys may come in any
 * order, and reading stops at the first name that selectName does not match. Writing always emits
 * both keys. obj(true) buffers each nested object, which MemberRateAdapter needs for its rewind.
 */
package hotel.graphql

import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object RatesAdapter : Adapter<HotelLowestRateQuery.LowestRate> {
    /**
     * Position in this list decides the branch below: 0 is defaultRate and 1 is memberRate.
     */
    private val RATE_KEYS = listOf("defaultRate", "memberRate")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.LowestRate {
        var defaultRate: HotelLowestRateQuery.DefaultRate? = null
        var memberRate: HotelLowestRateQuery.MemberRate? = null
        // A missing key leaves its rate null, and a repeated key keeps the last value. For
        // example, {"defaultRate":null,"memberRate":null} gives LowestRate(null, null).
        while (true) {
            when (reader.selectName(RATE_KEYS)) {
                0 -> defaultRate = FeesSummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> memberRate = MemberRateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return HotelLowestRateQuery.LowestRate(defaultRate, memberRate)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.LowestRate
    ) {
        // Both keys are always written, so a null rate is emitted as an explicit null rather than
        // being left out.
        writer.name("defaultRate")
        FeesSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("memberRate")
        MemberRateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
    }
}
