/*
 * Converts the CreateOnlineProfileMutation response between JSON and its Data class. The single
 * createOnlineProfile field is a nullable string, so toJson always writes the name. fromJson
 * yields null when the field is absent or JSON null.
 */
package app.mutation.adapter

import app.graphql.model.CreateOnlineProfileMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CreateOnlineProfileDataAdapter: Adapter<CreateOnlineProfileMutation.Data> {
    private val RESPONSE_FIELDS = listOf("createOnlineProfile")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): CreateOnlineProfileMutation.Data {
        var createOnlineProfile: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // NullableStringAdapter accepts a JSON null here. A repeated name overwrites the
                // earlier value, and any other selectName result ends the loop.
                0 -> createOnlineProfile = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateOnlineProfileMutation.Data(
            createOnlineProfile = createOnlineProfile,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOnlineProfileMutation.Data) {
        writer.name("createOnlineProfile")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createOnlineProfile)
    }
}
