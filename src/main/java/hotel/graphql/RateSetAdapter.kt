package hotel.graphql

import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * This uses the same keys as RatesAdapter, but the values are a LowestRateSummary and a
 * MemberRate1 through RateTypenameAdapter.
 */
internal object RateSetAdapter : Adapter<HotelLowestRateQuery.RequestedRate> {
    private val RATE_KEYS = listOf("defaultRate", "memberRate")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.RequestedRate {
        var defaultRate: HotelLowestRateQuery.LowestRateSummary? = null
        var memberRate: HotelLowestRateQuery.MemberRate1? = null
        while (true) {
            // selectName returns -1 at the object end after skipping unknown keys. Absent keys
            // stay null, and a repeated key keeps its last value.
            when (reader.selectName(RATE_KEYS)) {
                0 -> defaultRate = LowestRateSummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers this object so RateTypenameAdapter can rewind it.
                1 -> memberRate = RateTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return HotelLowestRateQuery.RequestedRate(defaultRate, memberRate)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.RequestedRate
    ) {
        // Both keys are always emitted, with null written as JSON null.
        writer.name("defaultRate")
        LowestRateSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("memberRate")
        RateTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
    }
}
