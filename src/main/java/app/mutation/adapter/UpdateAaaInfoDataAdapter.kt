/*
 * Converts the top-level data of UpdateGalteRoMembershipMutation, which holds one updateAAAInfo
 * field handled by MembershipFieldAdapter. That adapter is wrapped in obj(true), which buffers the
 * nested object in memory before the inner adapter reads it, and in nullable(). fromJson loops
 * over names until the end of the object. toJson writes the field back through the same chain.
 */
package app.mutation.adapter

import app.graphql.model.UpdateGalteRoMembershipMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Root adapter for UpdateGalteRoMembershipMutation. If updateAAAInfo is absent or JSON null, the
 * result is null rather than an error.
 */
object UpdateAaaInfoDataAdapter : Adapter<UpdateGalteRoMembershipMutation.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "updateAAAInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateGalteRoMembershipMutation.Data {
        var updateAAAInfo: UpdateGalteRoMembershipMutation.UpdateAAAInfo? = null
        run lit@{
            while (true) {
                // selectName returns 0 only for updateAAAInfo and skips other names, so the loop
                // ends only at the end of the object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // obj(true) gives MembershipFieldAdapter a buffered reader for the nested
                        // object, which it can rewind.
                        updateAAAInfo = MembershipFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        return UpdateGalteRoMembershipMutation.Data(
            updateAAAInfo = updateAAAInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateGalteRoMembershipMutation.Data,
    ) {
        writer.name("updateAAAInfo")
        // The same obj(true).nullable() chain is used for writing, so a null updateAAAInfo is
        // written as JSON null.
        MembershipFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateAAAInfo)
    }
}
