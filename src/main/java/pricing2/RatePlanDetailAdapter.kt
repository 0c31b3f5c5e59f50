package pricing2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads the RatePlanDetail fragment from the Reservation object it is spread into: only the
 * "ratePlan" key is its own, the other keys of that object are skipped.
 */
object RatePlanDetailAdapter : Adapter<RatePlanDetail> {
    private val RESPONSE_NAMES = listOf("ratePlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanDetail {
        var ratePlan: RatePlanDetail.RatePlan? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ratePlan = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RatePlanDetail(ratePlan = ratePlan)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlanDetail) {
        writer.name("ratePlan")
        RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ratePlan)
    }

    private object RatePlanAdapter : Adapter<RatePlanDetail.RatePlan> {
        private val RESPONSE_NAMES = listOf(
            "code", "name", "title", "subTitle", "shortDescription", "longDescription", "disclaimerText",
            "memberRate", "requiresCP", "taxInclusive", "extraPersonChargeExcluded", "ratePlanCategories",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanDetail.RatePlan {
            var code: String? = null
            var name: String? = null
            var title: String? = null
            var subTitle: String? = null
            var shortDescription: String? = null
            var longDescription: String? = null
            var disclaimerText: String? = null
            var memberRate: Boolean? = null
            var requiresCP: Boolean? = null
            var taxInclusive: Boolean? = null
            var extraPersonChargeExcluded: Boolean? = null
            var ratePlanCategories: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> disclaimerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> memberRate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> requiresCP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> taxInclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    10 -> extraPersonChargeExcluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> ratePlanCategories = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RatePlanDetail.RatePlan(
                code = code,
                name = name,
                title = title,
                subTitle = subTitle,
                shortDescription = shortDescription,
                longDescription = longDescription,
                disclaimerText = disclaimerText,
                memberRate = memberRate,
                requiresCP = requiresCP,
                taxInclusive = taxInclusive,
                extraPersonChargeExcluded = extraPersonChargeExcluded,
                ratePlanCategories = ratePlanCategories,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlanDetail.RatePlan) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("subTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
            writer.name("shortDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
            writer.name("longDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)
            writer.name("disclaimerText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimerText)
            writer.name("memberRate")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.memberRate)
            writer.name("requiresCP")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresCP)
            writer.name("taxInclusive")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)
            writer.name("extraPersonChargeExcluded")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraPersonChargeExcluded)
            writer.name("ratePlanCategories")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ratePlanCategories)
        }
    }
}
