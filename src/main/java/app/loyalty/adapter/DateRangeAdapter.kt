/*
 * Reads and writes the startDate/endDate pair of a PointsActivitySummary from the statements
 * search query. fromJson collects both strings by name and fails through missingField if either is
 * absent. toJson emits only the two name/value pairs, inside an object that the obj() wrapper in
 * PointsActivitySummariesAdapter opens and closes.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.PointsActivitySummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DateRangeAdapter : Adapter<PointsActivitySummary> {

    private val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointsActivitySummary {
        var startDate: String? = null
        var endDate: String? = null
        // Field order in the JSON does not matter: selectName returns the index of each name in
        // RESPONSE_NAMES, and the loop stops once it returns anything else.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (startDate == null) missingField(reader,"startDate")
        if (endDate == null) missingField(reader,"endDate")
        return PointsActivitySummary(startDate, endDate)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointsActivitySummary) {
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters,value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters,value.endDate)
    }
}
