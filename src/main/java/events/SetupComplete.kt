package events

/**
 * Posted on the default EventBus when the member finished the onboarding and goes on to the home
 * screen.
 */
class SetupComplete
