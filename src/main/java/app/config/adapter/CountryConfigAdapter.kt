package app.config.adapter

import app.content.queries.CountriesQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

// Type: Data
object CountryConfigAdapter : Adapter<CountriesQuery.Data> {
    /**
     * There are two null levels: the whole "getCountryConfig" list may be null, and so may each
     * entry in it. A missing key gives a null list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Data {
        var _getCountryConfig: List<CountriesQuery.GetCountryConfig?>? = null
        while(true) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _getCountryConfig =
                        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CountryAdapter)))).fromJson(reader,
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
        // The key is written on every call, and each entry goes through CountryAdapter.
        writer.name("getCountryConfig")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CountryAdapter)))).toJson(writer, customScalarAdapters, value.countryConfig3)
    }

    /**
     * Index 0 here is the only branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("getCountryConfig")
}
