/*
 * Reads and writes the two push notification preference fields of
 * GuestProfileDetails.Preferences1; both are carried as nullable strings. DeviceAdapter uses this
 * adapter through obj().nullable(), which supplies the object braces and the null case, so this
 * adapter handles only the names inside the object.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.Preferences1 (variables: 2)
object MeldaLioAdapter : Adapter<GuestProfileDetails.Preferences1> {

    private val FIELD_NAMES = listOf(
        "sendMarketingPushNotification",
        "sendReservationPushNotification"
    )

    /**
     * Missing names stay null and selectName skips unknown ones, so
     * {"sendMarketingPushNotification": "on", "x": 1} gives ("on", null).
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.Preferences1 {
        var sendMarketingPushNotification: String? = null
    var sendReservationPushNotification: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> sendMarketingPushNotification = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sendReservationPushNotification = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.Preferences1(sendMarketingPushNotification, sendReservationPushNotification)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.Preferences1
    ) {
        // Both keys are always written, and a null value is written as JSON null.
        writer.name("sendMarketingPushNotification")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendMarketingPushNotification)
        writer.name("sendReservationPushNotification")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendReservationPushNotification)
    }
}
