/*
 * Writes the UpdateDevicePreferencesMutation variables into an object the caller has already
 * opened. deviceId is always written; the two push-notification flags are written only when their
 * Optional is Present.
 */
package app.mutation.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.present
import app.graphql.model.UpdateDevicePreferencesMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

object DevicePreferencesInputAdapter {
    fun write(
        writer: JsonWriter,
        value: UpdateDevicePreferencesMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        writer.name("deviceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
        // An Optional.Absent flag is left out of the JSON entirely rather than sent as false or
        // null. The two flags are checked independently, so either one may appear alone.
        if (value.sendMarketingPushNotification is Optional.Present) {
            writer.name("sendMarketingPushNotification")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMarketingPushNotification)
        }
        if (value.sendReservationPushNotification is Optional.Present) {
            writer.name("sendReservationPushNotification")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendReservationPushNotification)
        }
    }
}
