package app.config.adapter

import app.content.queries.CurrenciesQuery
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

// Type: Data
object CurrencyConfigAdapter : Adapter<CurrenciesQuery.Data> {
    /**
     * Both the "getCurrencyConfig" list and each of its entries may be null. If the key is
     * missing, the list is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrenciesQuery.Data {
        var _getCurrencyConfig: List<CurrenciesQuery.GetCurrencyConfig?>? = null
        while(true) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _getCurrencyConfig =
                        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CurrencyAdapter)))).fromJson(reader,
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
        // The key is always written, and each non-null entry is handled by CurrencyAdapter.
        writer.name("getCurrencyConfig")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CurrencyAdapter)))).toJson(writer, customScalarAdapters, value.currencyConfig2)
    }

    /**
     * Index 0 here is the only branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("getCurrencyConfig")
}
