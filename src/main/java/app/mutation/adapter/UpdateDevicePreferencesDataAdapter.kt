package app.mutation.adapter

import app.graphql.model.UpdateDevicePreferencesMutation

object UpdateDevicePreferencesDataAdapter: qx.a_2<UpdateDevicePreferencesMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updateDevicePreferences")

    /**
     * No null check follows the loop, so a response without updateDevicePreferences yields Data
     * with that field null.
     */
    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): UpdateDevicePreferencesMutation.Data {
        var updateDevicePreferences: UpdateDevicePreferencesMutation.UpdateDevicePreferences? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> updateDevicePreferences = qx.b_2.b<UpdateDevicePreferencesMutation.UpdateDevicePreferences>(qx.b_2.c(StatusDataAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateDevicePreferencesMutation.Data(
            updateDevicePreferences = updateDevicePreferences,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: UpdateDevicePreferencesMutation.Data) {
        writer.A0("updateDevicePreferences")
        // Keep the same wrapper chain and false flag as the read path so written output reads back
        // the same.
        qx.b_2.b<UpdateDevicePreferencesMutation.UpdateDevicePreferences>(qx.b_2.c(StatusDataAdapter, false)).b(writer, customScalarAdapters, value.updateDevicePreferences)
    }
}
