/*
 * Reads and writes the top-level data of CurrenciesQuery, whose single getCurrencyConfig field is
 * an array of currency objects handled by CurrencyAdapter through obj().
 */
package app.config.adapter

import app.content.queries.CurrenciesQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Type: Data
object CurrencyConfigAdapter : Adapter<CurrenciesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrenciesQuery.Data {
        var _getCurrencyConfig: List<CurrenciesQuery.GetCurrencyConfig>? = null
        while(true) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when(reader.selectName(RESPONSE_NAMES)) {
                // Unlike the country list, no nullable() sits between obj() and list(). The array
                // is therefore typed List<GetCurrencyConfig>? with non-null entries, and only the
                // whole field may be null.
                0 -> _getCurrencyConfig =
                        CurrencyAdapter.obj().list().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return CurrenciesQuery.Data(_getCurrencyConfig)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CurrenciesQuery.Data
    ) {
        writer.name("getCurrencyConfig")
        // Writing uses the same chain, so the list is emitted either as a JSON array of objects or
        // as null.
        CurrencyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.getCurrencyConfig)
    }

    private val RESPONSE_NAMES = listOf("getCurrencyConfig")
}
