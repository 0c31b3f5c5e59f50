/*
 * Reads and writes the top-level data of CountriesQuery: a single getCountryConfig field holding a
 * nullable array of nullable country objects, each decoded or encoded by CountryAdapter through
 * obj().
 */
package app.config.adapter

import app.content.queries.CountriesQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: Data
object CountryConfigAdapter : Adapter<CountriesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Data {
        var _getCountryConfig: List<CountriesQuery.GetCountryConfig?>? = null
        while(true) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when(reader.selectName(RESPONSE_NAMES)) {
                // The chain reads outward: obj() wraps each country object, nullable() admits null
                // entries, list() reads the array, and the last nullable() lets the whole field be
                // null, matching List<GetCountryConfig?>?.
                0 -> _getCountryConfig =
                        CountryAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return CountriesQuery.Data(_getCountryConfig)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CountriesQuery.Data
    ) {
        writer.name("getCountryConfig")
        CountryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getCountryConfig)
    }

    private val RESPONSE_NAMES = listOf("getCountryConfig")
}
