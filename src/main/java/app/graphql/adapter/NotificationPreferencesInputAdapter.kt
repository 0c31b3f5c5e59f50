/*
 * Writes a SaveOrUpdateDevicePreferencesRequest as up to two nullable booleans, each written only
 * when Optional.Present. This lets a request change one push setting and leave the other key out.
 * fromJson throws because the type is input-only.
 */
package app.graphql.adapter

import booking.request.SaveOrUpdateDevicePreferencesRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object NotificationPreferencesInputAdapter : Adapter<SaveOrUpdateDevicePreferencesRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveOrUpdateDevicePreferencesRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SaveOrUpdateDevicePreferencesRequest) {
    // Each flag has three outcomes: Absent writes no key, Present(null) writes null, and
    // Present(true) writes true. When both flags are Absent the object is empty.
    if (value.sendMarketingPushNotification is Optional.Present) {
      writer.name("sendMarketingPushNotification")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMarketingPushNotification)
    }
    if (value.sendReservationPushNotification is Optional.Present) {
      writer.name("sendReservationPushNotification")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sendReservationPushNotification)
    }
  }
}
