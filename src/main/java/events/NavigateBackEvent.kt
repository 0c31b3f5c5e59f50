package events

/**
 * Posted on the default EventBus to leave the sign-in dialogs; the sign-in dialog then navigates
 * back to the main screen.
 */
class NavigateBackEvent
