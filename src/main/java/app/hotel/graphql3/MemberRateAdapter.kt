/*
 * Reads a member rate object in two passes: first only __typename, then, after a rewind, the whole
 * object again through RatePlanAdapter2 for the shared rate fields. The rewind needs a buffered
 * reader, so callers wrap this adapter with obj(true), as RateOptionsAdapter does.
 */
package app.hotel.graphql3

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.images.HotelLowestRateQuery.MemberRate
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MemberRateAdapter : Adapter<MemberRate> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MemberRate {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the object again from its start for the fragment fields
        reader.rewind()

        // __typename is checked only after this fragment read, so a failure inside
        // RatePlanAdapter2 surfaces before a missing __typename does.
        val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)

        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return MemberRate(__typename = __typename, rateFields = rateFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MemberRate,
    ): Unit {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No rewind is needed on write, because the fragment adapter writes its fields into the
        // same object right after __typename.
        RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
    }
}
