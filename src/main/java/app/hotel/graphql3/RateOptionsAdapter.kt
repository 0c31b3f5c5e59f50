/*
 * Converts the pair of rate options between JSON and LowestRate, with both options optional. Each
 * option is handed to its own object adapter, wrapped with obj(true) so the inner adapter gets a
 * buffered object. A missing or null key leaves that rate null.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.DefaultRate
import app.hotel.images.HotelLowestRateQuery.LowestRate
import app.hotel.images.HotelLowestRateQuery.MemberRate
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RateOptionsAdapter : Adapter<LowestRate> {

    /**
     * Order matters here: selectName returns index 0 for defaultRate and 1 for memberRate,
     * matching the when branches.
     */
    private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LowestRate {
        var _defaultRate: DefaultRate? = null
        var _memberRate: MemberRate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // defaultRate and memberRate use different adapters with the same wrapping, and toJson
                // below must keep that wrapping identical.
                0 -> _defaultRate =
                    HotelAvailabilityLowestRateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                // MemberRateAdapter rewinds the reader to read its fragment, so this wrapping must
                // be obj(true) rather than obj().
                1 -> _memberRate =
                    MemberRateAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)

                else -> break
            }
        }
        return LowestRate(
            defaultRate = _defaultRate,
            memberRate = _memberRate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LowestRate,
    ): Unit {
        // Both keys are always written, and a null rate becomes a JSON null through nullable().
        writer.name("defaultRate")
        HotelAvailabilityLowestRateAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("memberRate")
        MemberRateAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters,
            value.memberRate)
    }
}
