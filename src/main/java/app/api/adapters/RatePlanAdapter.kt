/*
 * Converts one rate plan object to and from GetClientFileResponseQuery.RatePlan. ClientFileAdapter
 * reads these as elements of a JSON array through obj().list().nullable(), so each call here sees
 * one object whose braces the obj() wrapper handles. fromJson fills five locals key by key before
 * the required-field checks. toJson writes all five back in the same order, using the same adapter
 * for each field.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object RatePlanAdapter : Adapter<GetClientFileResponseQuery.RatePlan> {
    /**
     * Positions 0 to 4 are fromJson's branch numbers; for example "strikeThrough" is 4.
     */
    private val RATE_PLAN_FIELDS = listOf("ratePlanCode", "name", "shortDescHtml", "longDescHtml", "strikeThrough")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientFileResponseQuery.RatePlan {
        var ratePlanCode: String? = null
        var name: String? = null
        var shortDescHtml: String? = null
        var longDescHtml: String? = null
        var strikeThrough: Boolean? = null

        // One key per pass. A repeated key overwrites the earlier value, and a result without a
        // branch ends the loop.
        while (true) {
            when (reader.selectName(RATE_PLAN_FIELDS)) {
                0 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The two description fields and strikeThrough use nullable adapters, so a JSON
                // null is accepted and stored as null rather than failing the read.
                2 -> shortDescHtml = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> longDescHtml = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> strikeThrough = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only ratePlanCode and name are required; a null one is passed by name to missingField.
        ratePlanCode ?: missingField(reader, "ratePlanCode")
        name ?: missingField(reader, "name")

        // missingField does not return, so ratePlanCode and name are non-null when passed here.
        return GetClientFileResponseQuery.RatePlan(
            ratePlanCode = ratePlanCode,
            name = name,
            shortDescHtml = shortDescHtml,
            longDescHtml = longDescHtml,
            strikeThrough = strikeThrough
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientFileResponseQuery.RatePlan) {
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("shortDescHtml")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescHtml)

        writer.name("longDescHtml")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescHtml)

        writer.name("strikeThrough")
        // A null strikeThrough is written as an explicit JSON null, so the key is always present.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.strikeThrough)
    }
}
