/*
 * Reads and writes the top-level response data of UpdateCompanyInformationMutation. Its one field,
 * updateCompanyInfo, is delegated to UpdateCompanyInfoResultAdapter through obj(true) and
 * nullable().
 */
package app.mutation.adapter

import app.graphql.model.UpdateCompanyInformationMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateCompanyInfoMutationAdapter: Adapter<UpdateCompanyInformationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateCompanyInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateCompanyInformationMutation.Data {
                var updateCompanyInfo: UpdateCompanyInformationMutation.UpdateCompanyInfo? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Buffering with obj(true) lets the result adapter rewind over the nested
                        // object, and nullable() maps a JSON null to a null field.
                        0 -> updateCompanyInfo =
                            UpdateCompanyInfoResultAdapter.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // A response with no updateCompanyInfo key yields Data with a null field rather
                // than an error.
                return UpdateCompanyInformationMutation.Data(
                    updateCompanyInfo = updateCompanyInfo
                )
            }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCompanyInformationMutation.Data,
    ) {
        writer.name("updateCompanyInfo")
        // Writes the nested object, or null when updateCompanyInfo is null.
        UpdateCompanyInfoResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.updateCompanyInfo)
    }
}
