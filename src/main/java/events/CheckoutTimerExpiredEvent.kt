package events

/**
 * Posted sticky on the default EventBus when the checkout timer ran out; the screen holding the
 * checkout tells the guest and starts over.
 */
class CheckoutTimerExpiredEvent
