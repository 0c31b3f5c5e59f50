package app.checkout2

interface TrackingConsent {
    fun init()

    /**
     * Update status based on current country that was determined upon app start.
     */
    fun updatePrivacyStatus()

    /**
     * Sets the acceptance for the current country.
     */
    fun setAccepted(acceptedTracking: Boolean)

    /**
     * Indicates if the current country the user is in prompted for tracking acceptance.
     */
    fun hasAcceptedTracking(): Boolean

    /**
     * Indicates if the tracking is permitted.
     */
    fun isTrackingAllowed(): Boolean

    /**
     * A wrapper object for an event when the user has manually accepted or disabled tracking for a country.
     */
    data class AcceptedTrackingChangedMessage(val country: String, val isAccepted: Boolean)
}
