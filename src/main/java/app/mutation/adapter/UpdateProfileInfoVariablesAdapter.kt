/*
 * Writes the variables of UpdateProfileMutation: one required request object, serialized by
 * AddressInputAdapter2.
 */
package app.mutation.adapter

import app.graphql.adapter.AddressInputAdapter2
import app.graphql.model.UpdateProfileMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateProfileInfoVariablesAdapter {
    fun writeData(
        writer: JsonWriter,
        value: UpdateProfileMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("request")
        // There is no nullable() wrapper here, so request is written as an object on every call,
        // with braces from obj(false).
        AddressInputAdapter2.obj(false).toJson(writer, customScalarAdapters, value.request)
    }
}
