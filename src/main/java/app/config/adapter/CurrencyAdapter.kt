/*
 * Reads and writes one currency of CurrenciesQuery as a JSON object. Its code, description and
 * symbol fields use NullableStringAdapter, and decimalPlaces uses NullableIntAdapter. fromJson
 * fills nullable locals by matched name and builds GetCurrencyConfig from them, and toJson writes
 * all four names back in the same order.
 */
package app.config.adapter

import app.content.queries.CurrenciesQuery
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: GetCurrencyConfig
object CurrencyAdapter : Adapter<CurrenciesQuery.GetCurrencyConfig> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CurrenciesQuery.GetCurrencyConfig {
        var _code: String? = null
        var _description: String? = null
        var _symbol: String? = null
        var _decimalPlaces: Int? = null
        while (true) {
            // Each case number is that name's position in RESPONSE_NAMES; for example,
            // decimalPlaces is 3. A result outside 0 to 3, such as -1 once no names remain, ends
            // the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _symbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // decimalPlaces is read as a JSON integer, and a null or absent value stays null
                // instead of defaulting to zero.
                3 -> _decimalPlaces = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CurrenciesQuery.GetCurrencyConfig(
            _code,
            _description,
            _symbol,
            _decimalPlaces
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CurrenciesQuery.GetCurrencyConfig
    ) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("symbol")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.symbol)
        writer.name("decimalPlaces")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.decimalPlaces)
    }

    private val RESPONSE_NAMES = listOf("code", "description", "symbol", "decimalPlaces")
}
