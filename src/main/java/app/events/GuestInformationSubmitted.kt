package app.events

/**
 * Posted on the default EventBus when the guest taps submit on the checkout's guest information
 * form, so the screen that hosts the form can move on.
 */
class GuestInformationSubmitted
