package app.events

/** Posted sticky on the default EventBus to dismiss the loading dialog (and drop a pending LoadingEvent). */
class ScreenState
