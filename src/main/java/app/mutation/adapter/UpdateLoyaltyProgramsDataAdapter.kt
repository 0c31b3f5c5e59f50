/*
 * Reads and writes the top-level UpdateLoyaltyProgramsMutation response. Its single
 * updateLoyaltyPrograms field is a nullable object handled by LoyaltyProgramDataAdapter, and it is
 * left null when the field is missing.
 */
package app.mutation.adapter

import app.graphql.model.UpdateLoyaltyProgramsMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateLoyaltyProgramsDataAdapter: Adapter<UpdateLoyaltyProgramsMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updateLoyaltyPrograms")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoyaltyProgramsMutation.Data {
        var updateLoyaltyPrograms: UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj(true) buffers the whole nested object before LoyaltyProgramDataAdapter runs.
                // LoyaltyProgramDataAdapter depends on this for its reader.rewind() between the
                // __typename pass and the GuestProfileAdapter pass.
                0 -> updateLoyaltyPrograms = LoyaltyProgramDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateLoyaltyProgramsMutation.Data(
            updateLoyaltyPrograms = updateLoyaltyPrograms,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoyaltyProgramsMutation.Data) {
        writer.name("updateLoyaltyPrograms")
        // toJson uses the same obj(true).nullable() wrapper. A null value becomes JSON null after
        // the name.
        LoyaltyProgramDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateLoyaltyPrograms)
    }
}
