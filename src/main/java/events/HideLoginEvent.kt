package events

/**
 * Posted sticky on the default EventBus when the sign-in dialog should close (the login finished);
 * SignInActivity drops a pending ShowLoginEvent and lets an open dialog try biometric sign-in.
 */
class HideLoginEvent
