/*
 * Reads and writes one state of CountriesQuery as a JSON object of four nullable string fields
 * (code, alternateCode, description and urlName), each through NullableStringAdapter. The logic
 * matches CountyAdapter field for field.
 */
package app.config.adapter

import app.content.queries.CountriesQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: State2
object StateAdapter : Adapter<CountriesQuery.State> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.State {
        var _code: String? = null
        var _alternateCode: String? = null
        var _description: String? = null
        var _urlName: String? = null
        while(true) {
            // Case numbers are positions in RESPONSE_NAMES, so code is 0 and urlName is 3. A
            // repeated name keeps its last value, and a missing one stays null.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _alternateCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _urlName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // fromJson never checks for required fields, so a state object with no known names still
        // yields a State of four nulls.
        return CountriesQuery.State(
            _code,
            _alternateCode,
            _description,
            _urlName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesQuery.State
    ) {
        // All four names are always written in RESPONSE_NAMES order, with null values emitted as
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
