package app.firebase

/**
 * The remote-config flags, analytics events and crash logs the app reads through Firebase;
 * FirebaseUtil answers them (a local override first, then Adobe Target, then Remote Config).
 */
interface Firebase {
    fun logMessage(message: String)

    fun logEvent(eventName: String, eventParams: Map<String, Any?>)

    fun logException(exception: Exception)

    fun isTravelInsuranceActive(): Boolean

    fun isCpRefreshPhase1Active(): Boolean

    fun getTravelInsuranceMessage(): String

    fun isLuxuryStayRedemptionActive(): Boolean

    fun isRoktActive(): Boolean

    fun isDesignRefreshReportMissingActivityActive(): Boolean

    fun isEliteGcActive(): Boolean

    fun getLorroviaFormId(): String

    fun isDesignRefreshReservationDetailsActive(): Boolean

    fun getPrivacyPolicies(): String

    fun getHomeHeroSpecs(): String

    fun isSmbActive(): Boolean

    fun isSrdDynamicPricingActive(): Boolean

    fun isMilestoneRewardsActive(): Boolean

    fun isNotificationCenterActive(): Boolean

    fun isStaysCachingActive(): Boolean

    fun isAdobeTargetActive(): Boolean

    fun isTellenixWholeCardClickable(): Boolean

    fun isDesignRefreshModifyReservationActive(): Boolean

    fun isDesignRefreshAccountBrimeVexActive(): Boolean

    fun getRewardNightAlertData(): String
}
