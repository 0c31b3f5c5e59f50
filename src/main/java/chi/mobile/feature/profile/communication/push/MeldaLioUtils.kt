package chi.mobile.feature.profile.communication.push

import notifications.PushNotificationSettings

/**
 * Because this does nothing, business errors that carry field entries produce no visible message,
 * only Close.
 */
fun PushNotificationSettings.showErrors(
    errors: Map<String, String>,
) {
    // No field-level error display for push preferences.
}
