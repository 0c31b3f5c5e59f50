package events

/**
 * Posted sticky on the default EventBus to open the sign-in dialog. [isSuppressFingerprint] keeps
 * the dialog from offering biometric sign-in; [requestCode] comes back with the login result and
 * picks where the app goes next.
 */
class ShowLoginEvent(val isSuppressFingerprint: Boolean, val requestCode: Int)
