package events

/**
 * Posted on the EventBus when the guest turns the checkout card form's "save to profile" switch
 * on or off: [saveToProfile] is the switch's new value.
 */
data class SaveToProfileChangedEvent(val saveToProfile: Boolean)
