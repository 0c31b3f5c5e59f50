package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.PointsActivitySummary
import app.loyalty.activity.GetDorraNorStatementsQuery.SearchLoyaltyStatements
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PointsActivitySummariesAdapter : Adapter<SearchLoyaltyStatements> {

    private val RESPONSE_NAMES: List<String> = listOf("pointsActivitySummaries")
    /**
     * Nothing is checked here. Both the list and each entry in it may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLoyaltyStatements {
        var pointsActivitySummaries: List<PointsActivitySummary?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pointsActivitySummaries = DateRangeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchLoyaltyStatements(pointsActivitySummaries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLoyaltyStatements){
        writer.name("pointsActivitySummaries")
        // Keep this chain the same as the one used for reading, so a written list reads back into
        // the same shape.
        DateRangeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,value.pointsActivitySummaries)
    }
}
