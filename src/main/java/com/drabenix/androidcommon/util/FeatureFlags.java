/*
 * Stores boolean feature switches in a private SharedPreferences file. Each Feature's value is
 * resolved from up to three stored keys before falling back to the default compiled into the enum.
 * init must run first, because every lookup reads the static preferences and override setting it
 * assigns. Keys are the enum constant's name, either bare or with a LOCAL~ or REMOTE~ prefix, so
 * renaming a constant leaves its stored values under the old keys. Each Feature also carries an
 * int, a cookie string and an analytics marker given to its constructor.
 */
package com.drabenix.androidcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

public class FeatureFlags {

    /**
     * Joins two cookie strings with ";" into one value, which MOBILE_ANDROID_TELLENIX receives as
     * its cookie through getCookieHeader.
     */
    private static final String cookieHeader = StringUtils.join(";", Arrays.asList(
            "feature_flags_ACCT_TELLENIX=true; path=/; domain=.company.example; Max-Age=300000",
            "feature_flags_GDPC_TELLENIX_INTEGRATION=true; path=/; domain=.company.example; Max-Age=300000"
    ));

    /**
     * Constructor arguments are, in order: an int (0 for TEST and APP_ATTRIBUTION_KOCHAVA), the
     * default used when no stored key exists, an optional cookie string (null for most) and the
     * analytics marker. Deprecated constants resolve through the same lookups as the rest.
     */
    public enum Feature {
        TEST(0, false, "feature_flags_TEST=; path=/; domain=.company.example", false),
        LOG_ANALYTICS(AppResources.AppDayStrings.log_analytics, true, null, true),
        MOBILE_ANDROID_ENROLL_AND_BOOK_DUPLICATE_ACCOUNT(AppResources.AppDayStrings.mobile_android_enroll_and_book_duplicate_account, false, null, false),
        MOBILE_ANDROID_DIGITAL_GIFT_CARDS(AppResources.AppDayStrings.mobile_android_digital_gift_cards, false, null, false),
        MOBILE_ANDROID_FIREBASE_DEVELOPMENT_BUILD(AppResources.AppDayStrings.mobile_android_firebase_development_build, false, null, false),
        MOBILE_ANDROID_PREFERRED_PARTNERSHIP(AppResources.AppDayStrings.mobile_android_preferred_partnership, false, null, false),
        MOBILE_ANDROID_ROKT(AppResources.AppDayStrings.mobile_android_rokt, false, null, false),

        @Deprecated
        AUTOMATION_OVERRIDE_DEVICE_ID(AppResources.AppDayStrings.automation_override_device_id, false, null, true),

        @Deprecated
        LOG_COOKIES(AppResources.AppDayStrings.log_cookies, false, null, true),

        @Deprecated
        MOBILE_ANDROID_AKAMAI_BOT_MANAGER(AppResources.AppDayStrings.mobile_android_akamai_bot_manager, true, null, false),
        @Deprecated
        AKAMAI_BOT_MANAGER_FORCE_DENY(AppResources.AppDayStrings.akamai_bot_manager_force_deny, false, null, true),
        @Deprecated
        AKAMAI_BOT_MANAGER_IGNORE_WHITE_LIST(AppResources.AppDayStrings.akamai_bot_manager_ignore_white_list, true, null, true),
        @Deprecated
        MOBILE_ANDROID_SEARCH_WIDGET_CONVERSION(AppResources.AppDayStrings.mobile_android_search_widget_conversion, false, null, false),
        @Deprecated
        MOBILE_ANDROID_LOGIN_REFACTOR(AppResources.AppDayStrings.mobile_android_login_refactor, false, null, false),

        @Deprecated
        MOBILE_ANDROID_CLOSED_USER_GROUP(AppResources.AppDayStrings.mobile_android_closed_user_group, true, null, false),
        @Deprecated
        MOBILE_ANDROID_CLOSED_USER_GROUP_V2(AppResources.AppDayStrings.mobile_android_closed_user_group_v2, false, "feature_flags_CLOSED_USER_GROUP_V2=true; path=/; domain=.company.example; Max-Age=300000", false),
        @Deprecated
        MOBILE_ANDROID_BARCLAYS_MIGRATION(AppResources.AppDayStrings.mobile_android_barclays_migration, false, null, false),
        /**
         * Calling getCookieHeader makes the JVM initialize the outer class first, so cookieHeader
         * is already assigned when this constant is built.
         */
        @Deprecated
        MOBILE_ANDROID_TELLENIX(AppResources.AppDayStrings.mobile_android_tellenix, false, getCookieHeader(), false),
        @Deprecated
        MOBILE_ANDROID_APP_SETTINGS_V2(AppResources.AppDayStrings.mobile_android_app_settings_v2, false, null, false),
        @Deprecated
        MOBILE_ANDROID_DIRECT_PAY(AppResources.AppDayStrings.mobile_android_direct_pay, false, null, false),
        @Deprecated
        MOBILE_ANDROID_FINGERPRINT_USE(AppResources.AppDayStrings.mobile_android_fingerprint_use, true, null, false),
        @Deprecated
        MOBILE_ANDROID_FLASH_SALE_TONIGHT(AppResources.AppDayStrings.mobile_android_flash_sale_tonight, false, null, false),
        @Deprecated
        MOBILE_ANDROID_KILL_SWITCH(AppResources.AppDayStrings.mobile_android_kill_switch, false, null, false),
        @Deprecated
        MOBILE_ANDROID_LOGIN_V2(AppResources.AppDayStrings.mobile_android_login_v2, false, null, false),
        @Deprecated
        MOBILE_ANDROID_NATIVE_ABOUT(AppResources.AppDayStrings.mobile_android_native_about, true, null, false),
        @Deprecated
        MOBILE_ANDROID_RADISSON(AppResources.AppDayStrings.mobile_android_radisson, false, null, false),
        @Deprecated
        MOBILE_ANDROID_SEARCH_WIDGET_REDESIGN(AppResources.AppDayStrings.mobile_android_search_widget_redesign, false, null, false),
        @Deprecated
        MOBILE_ANDROID_VERTICAL_GALLERY(AppResources.AppDayStrings.mobile_android_vertical_gallery, false, null, false),
        @Deprecated
        MOBILE_ANDROID_WEATHER(AppResources.AppDayStrings.mobile_android_weather, false, null, false),
        @Deprecated
        MOBILE_ANDROID_ENABLE_WOODSPRING(AppResources.AppDayStrings.mobile_android_enable_woodspring, false, "feature_flags_WOODSPRING_MASTER=true; path=/; domain=.company.example; Max-Age=300000", false),
        @Deprecated
        MOBILE_ANDROID_ENABLE_ELITE_GIFT_CARDS(AppResources.AppDayStrings.mobile_android_enable_elite_gift_cards, false, null, false),
        @Deprecated
        MOBILE_ANDROID_ENABLE_RAPID_BOOK_V2(AppResources.AppDayStrings.mobile_android_enable_rapid_book_v2, false, null, false),
        @Deprecated
        MOBILE_ANDROID_MOBILE_CHECK_IN(AppResources.AppDayStrings.mobile_android_mobile_check_in, false, null, false),
        @Deprecated
        MOBILE_ANDROID_MULTI_PAYMENT_CARDS(AppResources.AppDayStrings.mobile_android_multi_payment_cards, false, null, false),
        @Deprecated
        MOBILE_ANDROID_AMR_PARTIAL_PAYMENTS(AppResources.AppDayStrings.mobile_android_amr_partial_payments, false, "feature_flags_AMR_PARTIAL_PAYMENTS=true; path=/; domain=.company.example; Max-Age=300000", false),
        @Deprecated
        MOBILE_ANDROID_BLUE_NAVIGATION(AppResources.AppDayStrings.mobile_android_blue_navigation, false, null, false),
        @Deprecated
        MOBILE_ANDROID_CHECKOUT_FAIL_FAST(AppResources.AppDayStrings.mobile_android_checkout_fail_fast, true, null, false),
        @Deprecated
        MOBILE_ANDROID_MIRIVEX_LOYALTY_REDEMPTION_SERVICE(AppResources.AppDayStrings.mobile_android_mirivex_loyalty_redemption_service, false, null, false),
        @Deprecated
        MOBILE_ANDROID_MIRIVEX_CUSTOMER_SUPPORT_SERVICE(AppResources.AppDayStrings.mobile_android_mirivex_customer_support_service, false, null, false),

        @Deprecated
        APP_ATTRIBUTION_KOCHAVA(0, true, null, false);

        private final boolean defaultValue;
        private final String cookie;
        private final boolean analyticsEnabled;
        private final int code;

        Feature(int code, boolean defaultValue, String cookie, boolean analyticsEnabled) {
            this.code = code;
            this.defaultValue = defaultValue;
            this.cookie = cookie;
            this.analyticsEnabled = analyticsEnabled;
        }

        /**
         * Package-private access to the compiled-in default, which every lookup uses as its final
         * fallback.
         */
        static boolean defaultValueOf(Feature feature) {
            return feature.defaultValue;
        }

        /**
         * Reads only the LOCAL~ key and ignores whether local overrides are enabled, unlike
         * getValue.
         */
        public boolean getLocalValue() {
            return getLocalFlag(this);
        }

        /**
         * Applies getFlag's full resolution order.
         */
        public boolean getValue() {
            return getFlag(this);
        }

        public boolean hasLocalValue() {
            return hasLocalFlag(this);
        }
    }

    static String getCookieHeader() {
        return cookieHeader;
    }

    /**
     * Both fields stay unset until init; a lookup before init calls a method on a null preferences
     * and throws NullPointerException.
     */
    private static boolean localOverridesEnabled;
    private static SharedPreferences preferences;

    private final static String LOCAL_FLAG_PREFIX = "LOCAL~";
    private final static String REMOTE_FLAG_PREFIX = "REMOTE~";

    public static void init(Context context, boolean localOverridesEnabled) {
        // Each call replaces both fields, so a later init with a different override setting
        // changes how every following lookup resolves.
        FeatureFlags.preferences = context.getSharedPreferences("FEATURE_FLAGS", Context.MODE_PRIVATE);
        FeatureFlags.localOverridesEnabled = localOverridesEnabled;
    }

    /**
     * If local overrides are turned on and a local flag is stored, this returns the local flag.
     * Otherwise it returns the remote flag if one is stored, then the value stored under the
     * feature's name, then finally the feature's default value.
     */
    public static boolean getFlag(Feature feature) {
        // With overrides disabled, a stored LOCAL~ key is skipped entirely; e.g.
        // LOCAL~LOG_ANALYTICS=false still leaves the REMOTE~ key, the bare key or the default true
        // to decide.
        if (localOverridesEnabled && hasLocalFlag(feature)) {
            return getLocalFlag(feature);
        } else if (hasRemoteFlag(feature)) {
            return getRemoteFlag(feature);
        } else {
            // Example: with no LOCAL~, REMOTE~ or bare MOBILE_ANDROID_ROKT key stored, this
            // returns that feature's default, false.
            return getPreferences().getBoolean(feature.name(), Feature.defaultValueOf(feature));
        }
    }

    /**
     * Checks only that the key exists, not its value, so a stored false still counts as present
     * and wins in getFlag.
     */
    public static boolean hasLocalFlag(Feature feature) {
        return getPreferences().contains(LOCAL_FLAG_PREFIX + feature.name());
    }

    public static boolean hasRemoteFlag(Feature feature) {
        return getPreferences().contains(REMOTE_FLAG_PREFIX + feature.name());
    }

    /**
     * This method searches for a local flag in shared preferences.
     */
    public static boolean getLocalFlag(Feature feature) {
        // Falls back to the default when the LOCAL~ key is absent, so only hasLocalFlag can tell a
        // stored value equal to the default from no value at all.
        return getPreferences().getBoolean(LOCAL_FLAG_PREFIX + feature.name(), Feature.defaultValueOf(feature));
    }

    /**
     * This method searches for a remote flag in shared preferences.
     */
    public static boolean getRemoteFlag(Feature feature) {
        return getPreferences().getBoolean(REMOTE_FLAG_PREFIX + feature.name(), Feature.defaultValueOf(feature));
    }

    private static SharedPreferences getPreferences() {
        return FeatureFlags.preferences;
    }
}
