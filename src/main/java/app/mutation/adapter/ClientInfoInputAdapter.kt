/*
 * Writes the clientId and companyName variables of an UpdateCompanyInformationMutation. Each name
 * is emitted only when its Optional is Present, so an Absent value leaves no key at all. Only
 * names and values are written here, so the caller must already have begun the enclosing JSON
 * object.
 */
package app.mutation.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import app.graphql.model.UpdateCompanyInformationMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

object ClientInfoInputAdapter {
    fun write(
        writer: JsonWriter,
        value: UpdateCompanyInformationMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        // Optional fields are written only when a value is present
        if (value.clientId is Optional.Present) {
            writer.name("clientId")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.clientId)
        }
        if (value.companyName is Optional.Present) {
            writer.name("companyName")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
        }
    }
}
