/*
 * Writes the single request variable of CreateOnlineProfileMutation as a nested JSON object. obj()
 * opens and closes that object around the output of LoyaltyInputAdapter.
 */
package app.mutation.adapter

import app.graphql.adapter.LoyaltyInputAdapter
import app.graphql.model.CreateOnlineProfileMutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object RequestInputAdapter {
    fun write(
        writer: JsonWriter,
        value: CreateOnlineProfileMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        writer.name("request")
        LoyaltyInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
    }
}
