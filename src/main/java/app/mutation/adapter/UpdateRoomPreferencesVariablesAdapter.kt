/*
 * Writes the variables of UpdateRoomPreferencesMutation: one required updateRoomPreferencesRequest
 * object, serialized by RoomPreferenceInputAdapter.
 */
package app.mutation.adapter

import app.graphql.adapter.RoomPreferenceInputAdapter
import app.graphql.model.UpdateRoomPreferencesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateRoomPreferencesVariablesAdapter {
    fun writeData(
        writer: JsonWriter,
        value: UpdateRoomPreferencesMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("updateRoomPreferencesRequest")
        // obj(false) writes the braces around what RoomPreferenceInputAdapter writes, and since
        // there is no nullable() or Optional check, the request is written on every call.
        RoomPreferenceInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateRoomPreferencesRequest)
    }
}
