package app.mutation.adapter

import app.graphql.model.UpdateDevicePreferencesMutation

object StatusDataAdapter: qx.a_2<UpdateDevicePreferencesMutation.UpdateDevicePreferences> {
    private val RESPONSE_FIELDS = listOf("status")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): UpdateDevicePreferencesMutation.UpdateDevicePreferences {
        // Stays null unless o1 returns 0; if the key repeats, the last value read wins.
        var status: String? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> status = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // status is required, so its absence is passed to qx.f_2.a with the field name.
        if (status == null) {
            qx.f_2.a(reader, "status")
        }
        return UpdateDevicePreferencesMutation.UpdateDevicePreferences(
            status = status,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: UpdateDevicePreferencesMutation.UpdateDevicePreferences) {
        writer.A0("status")
        qx.b_2.a.b(writer, customScalarAdapters, value.status)
    }
}
