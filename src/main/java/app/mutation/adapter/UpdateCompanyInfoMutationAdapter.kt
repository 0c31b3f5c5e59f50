package app.mutation.adapter

import app.graphql.model.UpdateCompanyInfoMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes the mutation's Data, which holds the single field updateCompanyInfo.
 */
object UpdateCompanyInfoMutationAdapter: a_2<UpdateCompanyInfoMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateCompanyInfo",
    )

    override fun a(reader: f_2, customScalarAdapters: k_2):
            UpdateCompanyInfoMutation.Data {
                // Stays null if the key is absent. The loop ends on any index other than 0.
                var updateCompanyInfo: UpdateCompanyInfoMutation.UpdateCompanyInfo? = null
                while (true) {
                    when (reader.o1(RESPONSE_NAMES)) {
                        0 -> updateCompanyInfo =
                            b_2.b(b_2.c(UpdateCompanyInfoResultAdapter, true))
                                .a(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return UpdateCompanyInfoMutation.Data(
                    updateCompanyInfo = updateCompanyInfo
                )
            }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpdateCompanyInfoMutation.Data,
    ) {
        // The key goes before its value, and the value uses the same wrapped result adapter that a
        // uses.
        writer.A0("updateCompanyInfo")
        b_2.b(b_2.c(UpdateCompanyInfoResultAdapter, true))
            .b(writer, customScalarAdapters, value.updateCompanyInfo)
    }
}
