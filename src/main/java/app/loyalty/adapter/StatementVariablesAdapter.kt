/*
 * Writes the statement query's variables into JSON: only statementPeriodStartDate, as a name
 * followed by its string value, inside an object the caller must already have opened.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object StatementVariablesAdapter {

    fun write(writer: JsonWriter, value: GetDorraNorStatementQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("statementPeriodStartDate")
        StringAdapter.toJson(writer,customScalarAdapters,value.statementPeriodStartDate)
    }
}
