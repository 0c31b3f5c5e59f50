/*
 * Koin module binding NotificationRepository to one BrazeNotificationsService, given injected
 * content cards and a PreferenceStore resolved under the PreferenceSource qualifier with the
 * "notifications" parameter.
 */
package app.notification2

import notifications2.BrazeNotificationsService
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import prefs.PreferenceSource
import prefs.PreferenceStore

val notificationModule = module {
    single<NotificationRepository> {
        BrazeNotificationsService(
            brazeContentCards = get(),
            storedPreferences = get<PreferenceStore>(named<PreferenceSource>()) { parametersOf("notifications") }
        )
    }
}
