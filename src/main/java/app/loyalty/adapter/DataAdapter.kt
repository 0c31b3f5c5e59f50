/*
 * Converts the statement query's top-level Data, whose one field holds the statement object parsed
 * by PointsStatementAdapter.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Data
import app.loyalty.activity.GetDorraNorStatementQuery.FetchDorraNorStatement
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DataAdapter : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var fetchDorraNorStatement: FetchDorraNorStatement? = null
    // Reading stops at the first index outside the list, so a response without the field yields
    // Data with a null statement rather than an error.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The value is read through PointsStatementAdapter wrapped in obj() and then
        // nullable(), and cast to the nullable type.
        0 ->
          fetchDorraNorStatement =
              PointsStatementAdapter.obj().nullable().fromJson(reader,
                  customScalarAdapters) as FetchDorraNorStatement?

        else -> break
      }
    }
    return Data(fetchDorraNorStatement = fetchDorraNorStatement)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // The same obj().nullable() chain is used for writing, so a null statement becomes JSON null
    // and a present one a framed object.
    writer.name("fetchDorraNorStatement")
    PointsStatementAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.fetchDorraNorStatement)
  }

  /**
   * Single entry, matching branch 0 in fromJson.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "fetchDorraNorStatement",
      )
}
