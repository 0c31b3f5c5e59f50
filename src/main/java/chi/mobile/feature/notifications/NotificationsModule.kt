/*
 * Koin factory binding, so each request builds a new ActualNotificationsScreenModel with the
 * repository resolved by get().
 */
package chi.mobile.feature.notifications

import org.koin.dsl.module

val notificationsModule = module {
    factory<NotificationsScreenModel> {
        ActualNotificationsScreenModel(
            notificationsService = get()
        )
    }
}
