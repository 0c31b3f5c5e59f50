package app.mutation.adapter

import app.graphql.model.UpdateCompanyInfoMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the mutation's Data, which holds the single field updateCompanyInfo.
 */
object UpdateCompanyInfoMutationAdapter: Adapter<UpdateCompanyInfoMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateCompanyInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateCompanyInfoMutation.Data {
                // Stays null if the key is absent. The loop ends on any index other than 0.
                var updateCompanyInfo: UpdateCompanyInfoMutation.UpdateCompanyInfo? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> updateCompanyInfo =
                            UpdateCompanyInfoResultAdapter.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return UpdateCompanyInfoMutation.Data(
                    updateCompanyInfo = updateCompanyInfo
                )
            }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCompanyInfoMutation.Data,
    ) {
        // The key goes before its value, and the value uses the same wrapped result adapter that a
        // uses.
        writer.name("updateCompanyInfo")
        UpdateCompanyInfoResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.updateCompanyInfo)
    }
}
