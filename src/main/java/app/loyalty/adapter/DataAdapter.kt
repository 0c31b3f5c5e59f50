package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Data
import app.loyalty.activity.GetDorraNorStatementQuery.FetchDorraNorStatement
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.f_2
import ux.g_2

internal object DataAdapter : Adapter<Data> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): Data {
    var fetchDorraNorStatement: FetchDorraNorStatement? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // The value is read through CompanyDetailsAdapter wrapped in Adapters.d and then
        // Adapters.b, and cast to the nullable type.
        0 ->
          fetchDorraNorStatement =
              Adapters.b(
                      Adapters.d(CompanyDetailsAdapter)).fromJson(reader,
                  customScalarAdapters) as FetchDorraNorStatement?

        else -> break
      }
    }
    // If the key never appears, Data is still built with a null statement.
    return Data(fetchDorraNorStatement = fetchDorraNorStatement)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.A0("fetchDorraNorStatement")
    // The same adapter chain as fromJson is used, so both directions stay symmetric.
    Adapters.b(Adapters.d(CompanyDetailsAdapter)).toJson(writer,
        customScalarAdapters, value.fetchDorraNorStatement)
  }

  private val RESPONSE_NAMES: List<String> =
      listOf(
          "fetchDorraNorStatement",
      )
}
