/*
 * Loads feature flags and settings from Firebase Remote Config, seeded with in-code defaults. init
 * starts Firebase, applies a one-hour minimum fetch interval and the defaults, then fetches and
 * activates; the outcome is posted on the default EventBus as a RemoteConfigFetchedEvent. It also
 * registers a ConfigUpdateListener, which reads this provider's instance to log real-time updates.
 * getBoolean and getString read from the live instance and need init to have run first.
 */
package com.drabenix.android.util.firebase;

import android.content.Context;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import events.RemoteConfigFetchedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class FirebaseRemoteConfigProvider implements RemoteConfigProvider {
    /**
     * Flat pairs passed to mapOf in alternating key, value order; boolean flags are stored as the
     * strings "t" or "f", which Firebase's getBoolean reads as true and false, so
     * isCheckoutFailFastActive defaults to true and isWeatherActive to false. Some values are JSON
     * text that callers parse from getString.
     */
    private final Map<String, Object> defaults = CollectionUtils.mapOf("isEliteGCActive", "f", "isCambriaDoubleYEProgramActive", "f", "isWoodSpringActive", "f", "woodSpringCPMessaging", "Please note, stays at Harborline Inns® currently do not earn Stayward Club® points, airline miles, or Amtrak Guest Rewards® points. We are looking into expanding the program, however, so look for more information soon!", "isFlashSaleTonightActive", "f", "isWeatherActive", "f", "isAMRPartialPaymentActive", "f", "isLorroviaActive", "f", "isLoginRefactorActive", "f", "isRapidBookV2Active", "f", "isDirectPayActive", "f", "isBarclaysMigrationActive", "f", "isTellenixActive", "f", "isMobileCheckInActive", "f", "isMultiPaymentCardsActive", "f", "searchSortAlgorithm", "ALGORITHM_B_USE_DAYS_IN_SYSTEM_AND_POI", "isBlueNavigationButtonsActive", "f", "isRoktActive", "f", "isTravelInsuranceActive", "f", "travelInsuranceAdditionalMessage", "{\"message\":\"If you modify your reservation, please update your plan online to provide the new dates and/or trip cost.\",\"linkText\":\"update your plan online\",\"url\":\"https://www.allianztravelinsurance.com/account/policies/home\",\"firstMessage\":\"Travel insurance payment is being processed by Allianz Global Assistance. You will receive a confirmation email with the plan documents when payment is complete.\"}", "reward_night_alert_data", "{\"hotelCodes\": [\"NV168\"],\"brands\": [\"GF\",\"FA\",\"LA\",\"CM\",\"EX\"]}", "isVerticalGalleryActive", "f", "isUpsellActive", "f", "isPreferredPartnershipActive", "f", "isSRDDynamicPricingActive", "f", "isSearchWidgetRedesignActive", "f", "isLoginV2Active", "f", "isDesignRefreshMultiRoomFlowActive","f","isDesignRefreshDorraNorActive","f","isDesignRefreshCheckoutActive","f", "isCheckoutFailFastActive", "t", "isMiriVexCustomerSupportServiceActive", "f", "isMiriVexLoyaltyRedemptionServiceActive", "f", "isNotificationCenterActive","f","isCPRefreshP1Active","t", "isLuxuryStayRedemptionActive","t", "privacy_policies", "{\"United States\": \"/sitepages/americas/us/en/legal/privacy-policy.html\"}" );

    /**
     * Assigned only in init; getBoolean and getString throw NullPointerException before then.
     */
    private FirebaseRemoteConfig remoteConfig;

    // Gives the update listener access to the Remote Config instance.
    static FirebaseRemoteConfig getRemoteConfig(FirebaseRemoteConfigProvider provider) {
        return provider.remoteConfig;
    }

    @Override
    public Map<String, Object> getAll() {
        // Returns the defaults map itself, not the fetched values.
        return defaults;
    }

    @Override
    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    @Override
    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    @Override
    public void init(Context context) {
        FirebaseApp.initializeApp(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // 3600 seconds means a cached fetch younger than one hour is reused instead of calling the
        // server.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(defaults);
        // Firebase reports success as true when newly fetched values were activated and false when
        // the activated config was already current, so false here can still follow a successful
        // fetch.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(success -> {
                postFetchResult(UnboxingUtils.unboxBoolean(success));
                Logger2.debug("FirebaseRemoteConfigCaller", "Fetched: " + success);

                remoteConfig.getAll()
                        .forEach((k, v) -> Logger2.debug("FirebaseRemoteConfigCaller", "Activated Remote Config: " + String.format("%1$s: %2$s", k, v.asString())));
            })
            .addOnFailureListener(e -> {
                Logger2.error("FirebaseRemoteConfigCaller", "FirebaseRemoteConfig.fetchAndActivate() failure.", e);
                // Both outcomes post an event, so subscribers waiting on the fetch are not left
                // hanging.
                postFetchResult(false);
        });
        // Registered after the fetch starts; later server-side changes arrive through this
        // listener.
        remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this));
    }

    private void postFetchResult(boolean success) {
        EventBus.getDefault().post(new RemoteConfigFetchedEvent(success));
    }
}
