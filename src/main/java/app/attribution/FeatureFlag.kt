/*
 * Declares the app's boolean feature switches as enum constants, each pairing a configuration key
 * (configName) with a label for display, an optional description and a fallback value.
 * defaultValue is false unless an entry sets it, so only entries that pass true start enabled. The
 * enum holds only this metadata: nothing in it reads, stores or changes a flag's live value.
 */
package app.attribution

/**
 * Suppresses the Kotlin inspection on enum entry naming, since entries here use PascalCase, and
 * SMB is all capitals, rather than constant-style names.
 */
@Suppress("EnumEntryName")
enum class FeatureFlag(
    val configName: String,
    val displayName: String,
    private val cookieName: String? = null,
    val defaultValue: Boolean = false,
    val description: String? = null
) {
    /**
     * Like the next two entries, FirebaseDevelopmentBuild and TargetDevelopmentBuild, this key
     * carries no MOBILE_ANDROID_ prefix, while every other key in the enum does.
     */
    LogAnalytics(
        configName = "LOG_ANALYTICS",
        displayName = "Log Analytics",
        defaultValue = false,
    ),
    LogCookies(
        configName = "LOG_COOKIES",
        displayName = "Log Cookies",
        defaultValue = false,
    ),
    LogServiceCalls(
        configName = "LOG_SERVICE_CALLS",
        displayName = "Log Service Calls",
        defaultValue = false,
    ),
    FirebaseDevelopmentBuild(
        configName = "FIREBASE_DEVELOPMENT_BUILD",
        displayName = "Firebase Development Build",
        defaultValue = false,
    ),
    /**
     * One of the entries that default to true, unlike the logging and development-build switches
     * above, which all default to false.
     */
    AkamaiBotManager(
        configName = "MOBILE_ANDROID_AKAMAI_BOT_MANAGER",
        displayName = "Enable Akamai Bot Manager (BMP)",
        defaultValue = true,
    ),
    AdobeTargetActive(
        configName = "MOBILE_ANDROID_ADOBE_TARGET_ACTIVE",
        displayName = "Enable Adobe Target",
        defaultValue = false,
    ),
    TargetDevelopmentBuild(
        configName = "TARGET_DEVELOPMENT_BUILD",
        displayName = "Target Development Build",
        defaultValue = false,
    ),
    Braze(
        configName = "MOBILE_ANDROID_BRAZE",
        displayName = "Enable Braze",
        defaultValue = true,
    ),
    Kochava(
        configName = "MOBILE_ANDROID_KOCHAVA",
        displayName = "Enable Kochava",
        defaultValue = true,
    ),
    /**
     * The entry name shares no words with its configName or displayName, so a search for the key
     * string or the label will not turn up this constant by name.
     */
    LanvoTro(
        configName = "MOBILE_ANDROID_QUANTUM_METRIC",
        displayName = "Enable Quantum Metric",
        defaultValue = true,
    ),
    Rokt(
        configName = "MOBILE_ANDROID_ROKT",
        displayName = "Enable ROKT",
        defaultValue = true,
    ),
    Lorrovia(
        configName = "MOBILE_ANDROID_LORROVIA",
        displayName = "Enable Lorrovia",
        defaultValue = true,
    ),
    Partnerize(
        configName = "MOBILE_ANDROID_PARTNERIZE",
        displayName = "Enable Partnerize",
        defaultValue = false,
    ),
    TravelInsurance(
        configName = "MOBILE_ANDROID_TRAVEL_INSURANCE",
        displayName = "Enable Travel Insurance",
        defaultValue = false,
    ),
    Upsell(
        configName = "MOBILE_ANDROID_UPSELL",
        displayName = "Enable Upsell Promotions",
        defaultValue = true,
    ),
    /**
     * As with LanvoTro, the key and the entry name differ: the key names a mobile shield while the
     * entry is NorvoMex, so match on configName, not on the constant's name.
     */
    NorvoMex(
        configName = "MOBILE_ANDROID_MOBILE_SHIELD",
        displayName = "Enable NorvoMex",
        defaultValue = true,
    ),
    StaysCaching(
        configName = "MOBILE_ANDROID_STAYS_CACHING",
        displayName = "Enable Stays Caching",
        defaultValue = true,
    ),
    SrdDynamicPricing(
        configName = "MOBILE_ANDROID_SRD_DYNAMIC_PRICING",
        displayName = "Enable SRD Dynamic Pricing",
        defaultValue = false,
    ),
    /**
     * Defaults to true, while every DesignRefresh entry below defaults to false.
     */
    TellenixWholeCardClickable(
        configName = "MOBILE_ANDROID_TELLENIX_WHOLE_CARD_CLICKABLE",
        displayName = "Tellenix - Whole Card Clickable",
        defaultValue = true,
    ),
    /**
     * The key ends in SIGNIN_HELP and the label reads "Sign in help", but the constant name does
     * not follow them. Renaming the constant leaves configName unchanged, and editing configName
     * changes the key independently of the name.
     */
    DesignRefreshAccountBrimeVex(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_ACCOUNT_SIGNIN_HELP",
        displayName = "Design Refresh - Account - Sign in help",
        defaultValue = false,
    ),
    DesignRefreshAccountSignUp(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_ACCOUNT_SIGNUP",
        displayName = "Design Refresh - Account - Sign up",
        defaultValue = false,
    ),
    DesignRefreshCheckout(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_CHECKOUT",
        displayName = "Design Refresh - Checkout",
        defaultValue = false,
    ),
    DesignRefreshConfirmation(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_CONFIRMATION",
        displayName = "Design Refresh - Confirmation",
        defaultValue = false,
    ),
    DesignRefreshReservationDetails(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_RESERVATION_DETAILS",
        displayName = "Design Refresh - Reservation Details",
        defaultValue = false,
    ),
    /**
     * The key and label refer to guest assignment, which the entry name does not spell out. The
     * same split between name and key holds for DesignRefreshDorraNor, whose key is
     * LOYALTY_ACTIVITY.
     */
    DesignRefreshValdeTix(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_GUEST_ASSIGNMENT",
        displayName = "Design Refresh - Guest Assignment",
        defaultValue = false,
    ),
    DesignRefreshDorraNor(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_LOYALTY_ACTIVITY",
        displayName = "Design Refresh - Loyalty Activity",
        defaultValue = false,
    ),
    DesignRefreshModifyReservation(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_MODIFY_RESERVATION",
        displayName = "Design Refresh - Modify Reservation",
        defaultValue = false,
    ),
    DesignRefreshMultiRoom(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_MULTI_ROOM",
        displayName = "Design Refresh - Multi Room",
        defaultValue = false,
    ),
    DesignRefreshReportMissingActivity(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_REPORT_MISSING_ACTIVITY",
        displayName = "Design Refresh - Report Missing Activity",
        defaultValue = false,
    ),
    DesignRefreshSettings(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_SETTINGS",
        displayName = "Design Refresh - Settings",
        defaultValue = false,
    ),
    DesignRefreshStays(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_STAYS",
        displayName = "Design Refresh - Stays",
        defaultValue = false,
    ),
    DesignRefreshMobileCheckIn(
        configName = "MOBILE_ANDROID_DESIGN_REFRESH_MOBILE_CHECKIN",
        displayName = "Design Refresh - Mobile CheckIn",
        defaultValue = false,
    ),
    /**
     * The only entry that omits defaultValue, so it takes the constructor default of false.
     */
    NotificationCenter(
        configName = "MOBILE_ANDROID_NOTIFICATION_CENTER",
        displayName = "Enable Notification Center"
    ),
    CPRefreshPhase1(
        configName = "MOBILE_ANDROID_CP_REFRESH_PHASE1",
        displayName = "Enable CP Refresh - Phase 1",
        defaultValue = false
    ),
    LuxuryStayRedemption(
        configName = "MOBILE_ANDROID_LUXURY_STAY_REDEMPTION",
        displayName = "Enable Luxury Stay Redemption",
        defaultValue = false,
    ),
    SMB(
        configName = "MOBILE_ANDROID_SMB",
        displayName = "Enable SMB",
        defaultValue = false,
    ),
    /**
     * This entry and the next are the only ones that set description. Every other entry keeps the
     * constructor default, null, so code showing descriptions must handle null.
     */
    LocalMilestoneRewardsMock(
        configName = "MOBILE_ANDROID_LOCAL_MILESTONE_REWARDS_MOCK",
        displayName = "Use local milestone rewards mock",
        description = "When enabled, replaces the milestone rewards service with a local mock implementation. Requires app restart.",
        defaultValue = false,
    ),
    /**
     * The semicolon ends the entry list. Kotlin requires it because the enum body goes on to
     * declare a member, the companion object.
     */
    LocalRewardOffersMock(
        configName = "MOBILE_ANDROID_LOCAL_REWARD_OFFERS_MOCK",
        displayName = "Use local reward offers mock",
        description = "When enabled, replaces the reward offers service with a local mock implementation. Requires app restart.",
        defaultValue = false,
    );

    /**
     * The empty companion gives other code a FeatureFlag.Companion receiver, so extension
     * functions can be called as FeatureFlag.someFunction().
     */
    companion object
}
