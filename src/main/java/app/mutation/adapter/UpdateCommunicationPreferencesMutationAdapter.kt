package app.mutation.adapter

import app.graphql.model.UpdateCommunicationPreferencesMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes the mutation's Data, which holds the single field
 * updateCommunicationPreferences.
 */
object UpdateCommunicationPreferencesMutationAdapter: a_2<UpdateCommunicationPreferencesMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateCommunicationPreferences",
    )

    override fun a(reader: f_2, customScalarAdapters: k_2):
    UpdateCommunicationPreferencesMutation.Data {
        // Stays null if the key is absent. The loop ends on any index other than 0.
        var updateCommunicationPreferences: UpdateCommunicationPreferencesMutation.UpdateCommunicationPreferences? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> updateCommunicationPreferences =
                    b_2.b(b_2.c(UpdateCommunicationPreferencesResultAdapter, true))
                        .a(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateCommunicationPreferencesMutation.Data(
            updateCommunicationPreferences = updateCommunicationPreferences
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpdateCommunicationPreferencesMutation.Data,
    ) {
        // The key goes before its value, and the value uses the same wrapped result adapter that a
        // uses.
        writer.A0("updateCommunicationPreferences")
        b_2.b(b_2.c(UpdateCommunicationPreferencesResultAdapter, true))
            .b(writer, customScalarAdapters, value.updateCommunicationPreferences)
    }
}
