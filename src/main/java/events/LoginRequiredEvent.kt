package events

/**
 * Posted sticky on the default EventBus when a screen needs a signed-in member; a sign-in activity
 * that receives it signs in with the remembered credentials when no member is signed in.
 */
class LoginRequiredEvent
