/*
 * Reads and writes one county of CountriesQuery as a JSON object of four nullable string fields
 * (code, alternateCode, description and urlName), each through NullableStringAdapter. StateAdapter
 * has the same fields and logic for states.
 */
package app.config.adapter

import app.content.queries.CountriesQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: County2
object CountyAdapter : Adapter<CountriesQuery.County> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.County {
        var _code: String? = null
        var _alternateCode: String? = null
        var _description: String? = null
        var _urlName: String? = null
        while(true) {
            // Cases 0 to 3 are positions in RESPONSE_NAMES, so reordering that list without
            // renumbering here would store values in the wrong fields. A missing name leaves its
            // local null, and any other index ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _alternateCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _urlName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so this order must follow the County constructor.
        return CountriesQuery.County(
            _code,
            _alternateCode,
            _description,
            _urlName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesQuery.County
    ) {
        // Every field is written in the same order as RESPONSE_NAMES, with a null value written as
        // JSON null.
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("alternateCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateCode)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("urlName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlName)
    }

    private val RESPONSE_NAMES = listOf("code", "alternateCode", "description", "urlName")
}
