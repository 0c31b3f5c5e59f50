package events

/**
 * Posted on the EventBus once a change to the guest's saved cards has been sent to the profile:
 * [success] tells whether the profile took it, [type] which cards changed.
 */
data class CardUpdateEvent(val success: Boolean, val type: Type) {

    enum class Type {
        /** The saved payment cards of the guest profile. */
        PaymentCards
    }
}
