/*
 * Reads and writes the Data root of the statements search query, which holds one optional
 * searchLoyaltyStatements object. Parsing flows from here to PointsActivitySummariesAdapter and
 * then to DateRangeAdapter for each summary.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.Data
import app.loyalty.activity.GetDorraNorStatementsQuery.SearchLoyaltyStatements
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SearchLoyaltyStatementsAdapter : Adapter<Data> {

    private val RESPONSE_NAMES: List<String> = listOf("searchLoyaltyStatements")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var searchLoyaltyStatements: SearchLoyaltyStatements? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() maps a JSON null to a null field, and a missing key also leaves it
                // null, because no missingField check follows the loop.
                0 -> searchLoyaltyStatements = PointsActivitySummariesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(searchLoyaltyStatements)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The key is written even when the value is null.
        writer.name("searchLoyaltyStatements")
        PointsActivitySummariesAdapter.obj().nullable().toJson(writer, customScalarAdapters,value.searchLoyaltyStatements)
    }
}
