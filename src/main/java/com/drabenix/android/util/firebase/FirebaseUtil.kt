/*
 * Acts as the app's single entry point for on/off switches, string settings and telemetry. Boolean
 * switches go through isLocalOrRemoteActive or isFlagActive, which check a local value first, then
 * Adobe Target content when isAdobeTargetActive allows it, and then Remote Config. String settings
 * read Remote Config directly, except home hero specs, which try Target first. Logging calls go
 * straight to the injected analytics and crash-reporting callers. Nothing is cached, so each check
 * re-reads flags, Target state and Remote Config.
 */
package com.drabenix.android.util.firebase

import android.content.Context
import com.drabenix.androidcommon.util.CollectionUtils
import com.drabenix.androidcommon.util.FeatureFlags.Feature
import com.drabenix.androidcommon.util.StringUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import crashreporting.CrashlyticsCaller
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.getLocalOverrideSync
import app.attribution.isEnabledSync
import app.attribution.isLocallyOverriddenSync
import app.firebase.Firebase
import app.analytics.client.TargetContent
import java.util.Locale

/**
 * targetConfigCaller may be null. In that case every switch and getHomeHeroSpecs skip Target and
 * use Remote Config.
 */
open class FirebaseUtil(
    protected open val featureFlags: FeatureFlags,
    protected open val analyticsCaller: AnalyticsTracker,
    protected open val crashlyticsCaller: CrashlyticsCaller,
    protected open val remoteConfigCaller: RemoteConfigProvider,
    protected open val targetConfigCaller: TargetContent?
) : Firebase {
    /**
     * The value is only meaningful once hasLocalOverride has returned true, and every caller here
     * checks that first.
     */
    private fun getLocalOverride(flag: FeatureFlag): Boolean {
        return featureFlags.getLocalOverrideSync(flag)
    }

    private fun hasLocalOverride(flag: FeatureFlag): Boolean {
        return featureFlags.isLocallyOverriddenSync(flag)
    }

    /**
     * Holds a JSON object that maps Remote Config keys to analytics names; createTestAnalytics
     * parses it.
     */
    open fun getAnalyticsNames(): String {
        return remoteConfigCaller.getString("analytics_names")
    }

    open fun getTravelInsuranceAdditionalMessage(): String {
        return remoteConfigCaller.getString("travelInsuranceAdditionalMessage")
    }

    /**
     * The analytics caller is initialized before the first user property is set on it. Remote
     * Config is initialized last.
     */
    open fun initialize(context: Context) {
        analyticsCaller.init(context)
        val developmentBuild: Boolean = featureFlags.isEnabledSync(FeatureFlag.FirebaseDevelopmentBuild)
        // The property is stored as the text "true" or "false".
        analyticsCaller.setUserProperty("developmentBuild", developmentBuild.toString())
        remoteConfigCaller.init(context)
    }

    /**
     * Feature values are checked through isLocalOrRemoteActive, while FeatureFlag values are
     * checked through isFlagActive. The two enums have separate local mechanisms.
     */
    open fun isAmrPartialPaymentActive(): Boolean {
        return isLocalOrRemoteActive("isAMRPartialPaymentActive", Feature.MOBILE_ANDROID_AMR_PARTIAL_PAYMENTS)
    }

    open fun isBarclaysMigrationActive(): Boolean {
        return isLocalOrRemoteActive("isBarclaysMigrationActive", Feature.MOBILE_ANDROID_BARCLAYS_MIGRATION)
    }

    open fun isBlueNavigationButtonsActive(): Boolean {
        return isLocalOrRemoteActive("isBlueNavigationButtonsActive", Feature.MOBILE_ANDROID_BLUE_NAVIGATION)
    }

    open fun isCheckoutFailFastActive(): Boolean {
        return isLocalOrRemoteActive("isCheckoutFailFastActive", Feature.MOBILE_ANDROID_CHECKOUT_FAIL_FAST)
    }

    open fun isTellenixActive(): Boolean {
        return isLocalOrRemoteActive("isTellenixActive", Feature.MOBILE_ANDROID_TELLENIX)
    }

    open fun isDesignRefreshAccountSignUpActive(): Boolean {
        // If DesignRefreshAccountSignUp has a local override, that override alone decides the
        // result.
        return isFlagActive("isDesignRefreshAccountSignUpActive", FeatureFlag.DesignRefreshAccountSignUp)
    }

    open fun isDesignRefreshCheckoutActive(): Boolean {
        return isFlagActive("isDesignRefreshCheckoutActive", FeatureFlag.DesignRefreshCheckout)
    }

    /**
     * Whether the checkout shows the room's promotion discount; Remote Config decides, and a key
     * with no value there reads as off.
     */
    open fun isPromotionDiscountEnabled(): Boolean {
        return isLocalOrRemoteActive("isPromotionDiscountEnabled", null)
    }

    open fun isDesignRefreshConfirmationActive(): Boolean {
        return isFlagActive("isDesignRefreshConfirmationActive", FeatureFlag.DesignRefreshConfirmation)
    }

    open fun isDesignRefreshValdeTixActive(): Boolean {
        return isFlagActive("isDesignRefreshValdeTixActive", FeatureFlag.DesignRefreshValdeTix)
    }

    open fun isDesignRefreshMultiRoomFlowActive(): Boolean {
        return isFlagActive("isDesignRefreshMultiRoomFlowActive", FeatureFlag.DesignRefreshMultiRoom)
    }

    open fun isDesignRefreshStaysActive(): Boolean {
        return isFlagActive("isDesignRefreshStaysActive", FeatureFlag.DesignRefreshStays)
    }

    open fun isDirectPayActive(): Boolean {
        return isLocalOrRemoteActive("isDirectPayActive", Feature.MOBILE_ANDROID_DIRECT_PAY)
    }

    open fun isMiriVexCustomerSupportServiceActive(): Boolean {
        return isLocalOrRemoteActive("isMiriVexCustomerSupportServiceActive", Feature.MOBILE_ANDROID_MIRIVEX_CUSTOMER_SUPPORT_SERVICE)
    }

    open fun isFlashSaleTonightActive(): Boolean {
        return isLocalOrRemoteActive("isFlashSaleTonightActive", Feature.MOBILE_ANDROID_FLASH_SALE_TONIGHT)
    }

    // The promo for partner hotels is the preferred-partnership offer.
    open fun isPartnerPromoActive(): Boolean {
        // The Remote Config key must match the remote name exactly, not the method name.
        return isLocalOrRemoteActive("isPreferredPartnershipActive", Feature.MOBILE_ANDROID_PREFERRED_PARTNERSHIP)
    }

    // No in-code default, so restricted brands stay off until Remote Config turns them on.
    open fun isRestrictedBrandEnabled(): Boolean {
        return isFlagActive("isRestrictedBrandEnabled", null)
    }

    open fun isLoginV2Active(): Boolean {
        return isLocalOrRemoteActive("isLoginV2Active", Feature.MOBILE_ANDROID_LOGIN_V2)
    }

    open fun isMobileCheckInActive(): Boolean {
        return isLocalOrRemoteActive("isMobileCheckInActive", Feature.MOBILE_ANDROID_MOBILE_CHECK_IN)
    }

    override fun logMessage(message: String) {
        crashlyticsCaller.logMessage(message)
    }

    /**
     * The getter runs the full lookup chain again on every read.
     */
    open val isNorvoMexActive: Boolean
        get() = isFlagActive("isNorvoMexActive", FeatureFlag.NorvoMex)

    override fun logEvent(eventName: String, eventParams: Map<String, Any?>) {
        // Any unsupported value type makes toBundle throw IllegalArgumentException, and that
        // exception reaches the caller of logEvent.
        analyticsCaller.logEvent(eventName, eventParams.toBundle())
    }

    open fun isMultiPaymentCardsActive(): Boolean {
        return isLocalOrRemoteActive("isMultiPaymentCardsActive", Feature.MOBILE_ANDROID_MULTI_PAYMENT_CARDS)
    }

    override fun logException(exception: Exception) {
        crashlyticsCaller.logException(exception)
    }

    open val isPartnerizeActive: Boolean
        get() = isFlagActive("isPartnerizeActive", FeatureFlag.Partnerize)

    override fun isTravelInsuranceActive(): Boolean {
        return isFlagActive("isTravelInsuranceActive", FeatureFlag.TravelInsurance)
    }

    open fun isRadissonActive(): Boolean {
        return isLocalOrRemoteActive("isRadissonActive", Feature.MOBILE_ANDROID_RADISSON)
    }

    override fun isCpRefreshPhase1Active(): Boolean {
        // The key's capitalisation ("CP", "P1") differs from the method name, and Remote Config
        // lookups are case-sensitive.
        return isFlagActive("isCPRefreshP1Active", FeatureFlag.CPRefreshPhase1)
    }

    open fun isRapidBookV2Active(): Boolean {
        return isLocalOrRemoteActive("isRapidBookV2Active", Feature.MOBILE_ANDROID_ENABLE_RAPID_BOOK_V2)
    }

    override fun getTravelInsuranceMessage(): String {
        return remoteConfigCaller.getString("travelInsuranceAdditionalMessage")
    }

    open fun isSearchWidgetRedesignActive(): Boolean {
        return isLocalOrRemoteActive("isSearchWidgetRedesignActive", Feature.MOBILE_ANDROID_SEARCH_WIDGET_REDESIGN)
    }

    override fun isLuxuryStayRedemptionActive(): Boolean {
        return isFlagActive("isLuxuryStayRedemptionActive", FeatureFlag.LuxuryStayRedemption)
    }

    open fun isUpsellActive(): Boolean {
        return isFlagActive("isUpsellActive", FeatureFlag.Upsell)
    }

    override fun isRoktActive(): Boolean {
        return isLocalOrRemoteActive("isRoktActive", Feature.MOBILE_ANDROID_ROKT)
    }

    open fun isLorroviaActive(): Boolean {
        return isFlagActive("isLorroviaActive", FeatureFlag.Lorrovia)
    }

    override fun isDesignRefreshReportMissingActivityActive(): Boolean {
        return isFlagActive("isDesignRefreshReportMissingActivityActive", FeatureFlag.DesignRefreshReportMissingActivity)
    }

    open fun isVerticalGalleryActive(): Boolean {
        return isLocalOrRemoteActive("isVerticalGalleryActive", Feature.MOBILE_ANDROID_VERTICAL_GALLERY)
    }

    override fun isEliteGcActive(): Boolean {
        return isLocalOrRemoteActive("isEliteGCActive", Feature.MOBILE_ANDROID_ENABLE_ELITE_GIFT_CARDS)
    }

    open fun isWeatherActive(): Boolean {
        return isLocalOrRemoteActive("isWeatherActive", Feature.MOBILE_ANDROID_WEATHER)
    }

    override fun getLorroviaFormId(): String {
        return remoteConfigCaller.getString("lorrovia_form_id")
    }

    open fun isWoodSpringActive(): Boolean {
        return isLocalOrRemoteActive("isWoodSpringActive", Feature.MOBILE_ANDROID_ENABLE_WOODSPRING)
    }

    override fun isDesignRefreshReservationDetailsActive(): Boolean {
        return isFlagActive("isDesignRefreshReservationDetailsActive", FeatureFlag.DesignRefreshReservationDetails)
    }

    /**
     * ProgramId is written only when attributes exist and have a non-empty label. developmentBuild
     * is re-sent on every call, even when userAttributes is null.
     */
    open fun updateUserAttributes(userAttributes: EventLabel?) {
        if (userAttributes != null && StringUtils.isNotEmpty(userAttributes.label)) {
            analyticsCaller.setUserProperty("ProgramId", userAttributes.label)
        }
        val developmentBuild: Boolean = featureFlags.isEnabledSync(FeatureFlag.FirebaseDevelopmentBuild)
        analyticsCaller.setUserProperty("developmentBuild", developmentBuild.toString())
    }

    override fun getPrivacyPolicies(): String {
        return remoteConfigCaller.getString("privacy_policies")
    }

    override fun getHomeHeroSpecs(): String {
        // Target content is used only when Target is active, its caller exists and it returns
        // non-null. Even an empty string from Target wins over Remote Config.
        if (isAdobeTargetActive()) {
            val targetCaller = targetConfigCaller
            if (targetCaller != null) {
                val content: String? = targetCaller.getString("home_hero_specs")
                if (content != null) {
                    return content
                }
            }
        }
        return remoteConfigCaller.getString("home_hero_specs")
    }

    override fun isSmbActive(): Boolean {
        return isFlagActive("isSMBActive", FeatureFlag.SMB)
    }

    override fun isSrdDynamicPricingActive(): Boolean {
        return isFlagActive("isSRDDynamicPricingActive", FeatureFlag.SrdDynamicPricing)
    }

    // Remote Config only: no local switch exists for milestone rewards.
    override fun isMilestoneRewardsActive(): Boolean {
        return isFlagActive("isMilestoneRewardsActive", null)
    }

    override fun isNotificationCenterActive(): Boolean {
        return isFlagActive("isNotificationCenterActive", FeatureFlag.NotificationCenter)
    }

    override fun isStaysCachingActive(): Boolean {
        return isFlagActive("isStaysCachingActive", FeatureFlag.StaysCaching)
    }

    // Adobe Target is only consulted once its client has been initialized.
    override fun isAdobeTargetActive(): Boolean {
        val flag: FeatureFlag = FeatureFlag.AdobeTargetActive
        // A local override wins even when Target has no caller or is not initialized. For example,
        // an override of true returns true although the Target checks below would return false.
        if (hasLocalOverride(flag)) {
            return getLocalOverride(flag)
        }
        // Copied into a local value because an open property cannot be smart-cast after the null
        // check.
        val targetCaller = targetConfigCaller
        if (targetCaller == null || !targetCaller.isInitialized()) {
            return false
        }
        // Once Target is initialized, Remote Config still decides whether it is used.
        return remoteConfigCaller.getBoolean("isAdobeTargetActive")
    }

    override fun isTellenixWholeCardClickable(): Boolean {
        return isFlagActive("isTellenixWholeCardClickable", FeatureFlag.TellenixWholeCardClickable)
    }

    override fun isDesignRefreshModifyReservationActive(): Boolean {
        return isFlagActive("isDesignRefreshModifyReservationActive", FeatureFlag.DesignRefreshModifyReservation)
    }

    override fun isDesignRefreshAccountBrimeVexActive(): Boolean {
        return isFlagActive("isDesignRefreshAccountBrimeVexActive", FeatureFlag.DesignRefreshAccountBrimeVex)
    }

    override fun getRewardNightAlertData(): String {
        return remoteConfigCaller.getString("reward_night_alert_data")
    }

    // A local value wins; otherwise Adobe Target, then Remote Config.
    open fun isLocalOrRemoteActive(remoteConfigKey: String, localFeatureFlag: Feature?): Boolean {
        // A Feature with a local value returns that value without ever calling
        // isAdobeTargetActive.
        if (localFeatureFlag != null && localFeatureFlag.hasLocalValue()) {
            return localFeatureFlag.localValue
        }
        // This re-runs the Target gate, including its own Remote Config read, on every switch
        // check.
        if (isAdobeTargetActive()) {
            val targetCaller = targetConfigCaller
            if (targetCaller != null) {
                // A null result means Target has no value for the key. For example, with Target
                // active but no "isWeatherActive" entry, the result comes from Remote Config's
                // boolean for that key.
                val ret: Boolean? = targetCaller.getBooleanValue(remoteConfigKey)
                if (ret != null) {
                    return ret
                }
            }
        }
        return remoteConfigCaller.getBoolean(remoteConfigKey)
    }

    // A local override wins; otherwise Adobe Target, then Remote Config.
    open fun isFlagActive(remoteConfigKey: String, localFeatureFlag: FeatureFlag?): Boolean {
        // Same order as isLocalOrRemoteActive, but the local step uses FeatureFlag overrides from
        // featureFlags instead of the Feature's own value.
        if (localFeatureFlag != null && hasLocalOverride(localFeatureFlag)) {
            return getLocalOverride(localFeatureFlag)
        }
        if (isAdobeTargetActive()) {
            val targetCaller = targetConfigCaller
            if (targetCaller != null) {
                val ret: Boolean? = targetCaller.getBooleanValue(remoteConfigKey)
                if (ret != null) {
                    return ret
                }
            }
        }
        return remoteConfigCaller.getBoolean(remoteConfigKey)
    }

    // Builds "analyticsName:value" pairs for every remote config key that has an analytics name, joined by '|'.
    open fun createTestAnalytics(): String {
        // Gson yields null for empty JSON input and throws JsonSyntaxException for malformed JSON.
        // A null or empty map leads to the empty result below.
        val analyticNamesJson: String = getAnalyticsNames()
        val analyticsMap: Map<String, String>? =
            GsonBuilder()
                .create().fromJson<Map<String, String>>(
            analyticNamesJson,
            object : TypeToken<Map<String, String>>() {
            }.type)
        val activeFlags: MutableList<String> = mutableListOf()
        // The keys of this map decide which entries appear and in what order; the analytics map
        // only filters them and supplies the names.
        val testFlags: Map<String, Any>? = remoteConfigCaller.getAll()
        if (analyticsMap != null && analyticsMap.isNotEmpty()) {
            for ((key, _) in testFlags!!) {
                if (analyticsMap.containsKey(key)) {
                    // For example, analytics_names {"isWeatherActive":"wx"} with Remote Config
                    // value "true" gives "wx:true". Two matches give "wx:true|dp:false". Locale.US
                    // keeps the format independent of the device locale.
                    val entry: String = String.format(
                        Locale.US,
                        "%1\$s:%2\$s",
                        analyticsMap[key],
                        remoteConfigCaller.getString(key)
                    )
                    activeFlags.add(entry)
                }
            }
        }
        // With no matches the result is the empty string rather than null.
        if (CollectionUtils.isNotEmpty(activeFlags)) {
            return StringUtils.join("|", activeFlags)
        } else {
            return ""
        }
    }
}
