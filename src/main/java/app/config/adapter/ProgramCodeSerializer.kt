/*
 * Writes the programCode variable of MembershipLevelSummariesQuery into a JSON writer, encoding
 * its value with StatusChoiceAdapter.
 */
package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import app.graphql.adapter.StatusChoiceAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object ProgramCodeSerializer {
    fun writeProgramCodeFields(writer: JsonWriter, value: MembershipLevelSummariesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // programCode is written only when it is an Optional.Present. Otherwise the key is omitted.
        if (value.programCode is Optional.Present) {
            writer.name("programCode")
            // present() unwraps the Optional.Present, and nullable() lets a Present holding null
            // be written as JSON null.
            StatusChoiceAdapter.nullable().present().toJson(writer, customScalarAdapters, value.programCode)
        }
    }
}
