/*
 * Builds one toggle setting for each option in the "push" preference groups. Each setting carries
 * the option's title and description as display text. Its starting value comes from the device
 * preferences. The resulting list is fixed once the object is built.
 */
package notifications

import configs.PrivacyPreferences
import displaytext.stringText
import form.field.Form
import app.guestprofile2.GuestMobileDevicePreferences
import settings.PushSetting

class PushNotificationSettings(
    privacyPreferences: PrivacyPreferences = PrivacyPreferences(),
    initialDevicePreferences: GuestMobileDevicePreferences = GuestMobileDevicePreferences(),
) : Form<Any>() {

    val settings: List<PushSetting>

    init {
        settings = privacyPreferences.groups
            .filter { it.id in listOf("push") }
            .flatMap { featureGroup ->
                featureGroup.options.map { option ->
                    PushSetting(
                        title = option.title.stringText(),
                        subtitle = option.description.stringText(),
                        toggle = booleanField(
                            when(option.id) {
                                "sendMarketingPushNotification" -> initialDevicePreferences.sendMarketingPushNotification
                                "sendReservationPushNotification" -> initialDevicePreferences.sendReservationPushNotification
                                else -> false
                            }
                        ),
                        name = option
                    )
                }
            }
    }
}
