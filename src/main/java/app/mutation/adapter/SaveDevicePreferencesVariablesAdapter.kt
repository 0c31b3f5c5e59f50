/*
 * Writes the variables of SaveOrUpdateDevicePreferencesMutation, where the single request variable
 * is an Optional and may be left out.
 */
package app.mutation.adapter

import app.graphql.adapter.NotificationPreferencesInputAdapter
import app.graphql.model.SaveOrUpdateDevicePreferencesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object SaveDevicePreferencesVariablesAdapter {
    fun writeData(
        writer: JsonWriter,
        value: SaveOrUpdateDevicePreferencesMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Only written when the optional request was given
        if (value.saveOrUpdateDevicePreferencesRequest is Optional.Present<*>) {
            writer.name("saveOrUpdateDevicePreferencesRequest")
            // present() unwraps the Optional.Present, nullable() lets a Present(null) go out as
            // JSON null, and obj(false) writes braces around what
            // NotificationPreferencesInputAdapter writes.
            NotificationPreferencesInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.saveOrUpdateDevicePreferencesRequest as Optional.Present)
        }
    }
}
