package events

/**
 * Posted on the default EventBus when biometric sign-in falls back to the password form;
 * SignInActivity opens the sign-in dialog without the fingerprint prompt for [requestCode].
 */
class FallbackEvent(val requestCode: Int)
