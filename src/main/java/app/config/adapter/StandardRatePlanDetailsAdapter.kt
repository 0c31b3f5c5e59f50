/*
 * Converts one standard rate plan entry, StandardRatePlansQuery.GetStandardRatePlanConfig, between
 * JSON and Kotlin. fromJson gathers up to nine values into locals as the reader reports listed
 * names and constructs the object after the loop; toJson writes the same names back. Both run
 * inside braces already opened by the obj() wrapper in StandardRatePlanConfigQueryAdapter, so
 * neither starts or ends an object. Eight fields are strings; requiresCP is a boolean.
 */
package app.config.adapter

import app.content.queries.StandardRatePlansQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StandardRatePlanDetailsAdapter : Adapter<StandardRatePlansQuery.GetStandardRatePlanConfig> {
    /**
     * The index selectName returns is a position in this list and picks the matching branch in
     * fromJson, so adding, removing or reordering names requires renumbering those branches;
     * subTitle2, for example, is index 8.
     */
    private val RESPONSE_NAMES = listOf("code", "primaryName", "secondaryName", "description", "shortDescription", "longDescription", "requiresCP", "subTitle1", "subTitle2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardRatePlansQuery.GetStandardRatePlanConfig {
        // Each local starts null and nothing checks for missing names after the loop, so any field
        // absent from the JSON is null in the result, and a name seen twice keeps the later value.
        var _code: String? = null
        var _primaryName: String? = null
        var _secondaryName: String? = null
        var _description: String? = null
        var _shortDescription: String? = null
        var _longDescription: String? = null
        var _requiresCP: Boolean? = null
        var _subTitle1: String? = null
        var _subTitle2: String? = null
        // With {"primaryName":"P","subTitle1":"S"} the loop runs branch 1, then branch 7, then
        // ends when selectName finds no further listed name; the result has primaryName "P",
        // subTitle1 "S" and the other seven fields null.
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    _code = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                1 -> {
                    _primaryName = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                2 -> {
                    _secondaryName = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                3 -> {
                    _description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                4 -> {
                    _shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                5 -> {
                    _longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                6 -> {
                    // Only requiresCP is read with NullableBooleanAdapter; the other eight fields use NullableStringAdapter.
                    _requiresCP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                }
                7 -> {
                    _subTitle1 = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                8 -> {
                    _subTitle2 = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                }
                else -> break@loop
            }
        }
        // Named arguments make this call independent of the order in RESPONSE_NAMES; only the
        // branch numbers above depend on it.
        return StandardRatePlansQuery.GetStandardRatePlanConfig(
            code = _code,
            primaryName = _primaryName,
            secondaryName = _secondaryName,
            description = _description,
            shortDescription = _shortDescription,
            longDescription = _longDescription,
            requiresCP = _requiresCP,
            subTitle1 = _subTitle1,
            subTitle2 = _subTitle2
        )
    }

    /**
     * All nine names are written in list order, null values included. requiresCP uses NullableBooleanAdapter here
     * too, so its type must change in fromJson and toJson together.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardRatePlansQuery.GetStandardRatePlanConfig) {
        // Since fromJson treats every one of these names as optional and nullable, output written
        // here reads back through fromJson to the same field values.
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("primaryName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryName)
        writer.name("secondaryName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryName)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        writer.name("longDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)
        writer.name("requiresCP")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresCP)
        writer.name("subTitle1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle1)
        writer.name("subTitle2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle2)
    }
}
