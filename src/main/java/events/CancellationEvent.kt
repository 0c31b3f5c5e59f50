package events

/**
 * Posted on the default EventBus when a reservation was cancelled from its details screen, with the
 * reservation's confirmation id and the cancellation id it got; the stay lists reload.
 */
class CancellationEvent(val confirmationId: String?, val cancellationId: String?)
