package app.mutation.adapter

import app.graphql.model.UpdateDevicePreferencesMutation

object DevicePreferencesInputAdapter {
    fun write(
        writer: ux.g_2,
        value: UpdateDevicePreferencesMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // deviceId is always written. The push flags below are emitted only when present, so an
        // absent flag adds no key.
        writer.A0("deviceId")
        qx.b_2.a.b(writer, customScalarAdapters, value.deviceId)
        if (value.sendMarketingPushNotification is qx.a0_2.c_2) {
            writer.A0("sendMarketingPushNotification")
            qx.b_2.e<Boolean?>(qx.b_2.l).b(writer, customScalarAdapters, value.sendMarketingPushNotification)
        }
        if (value.sendReservationPushNotification is qx.a0_2.c_2) {
            writer.A0("sendReservationPushNotification")
            qx.b_2.e<Boolean?>(qx.b_2.l).b(writer, customScalarAdapters, value.sendReservationPushNotification)
        }
    }
}
