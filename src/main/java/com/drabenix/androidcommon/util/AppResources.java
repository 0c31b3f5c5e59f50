package com.drabenix.androidcommon.util;

import com.drabenix.android.R;

/**
 * Resource ids the common utilities read: the string that names each feature flag (its remote
 * config key, held in FeatureFlags.Feature) and the year placeholder of the expiry pickers.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class AppDayStrings {

        private AppDayStrings() {
        }

        public static final int akamai_bot_manager_force_deny = R.string.akamai_bot_manager_force_deny;
        public static final int akamai_bot_manager_ignore_white_list = R.string.akamai_bot_manager_ignore_white_list;
        public static final int automation_override_device_id = R.string.automation_override_device_id;
        public static final int log_analytics = R.string.log_analytics;
        public static final int log_cookies = R.string.log_cookies;
        public static final int mobile_android_akamai_bot_manager = R.string.mobile_android_akamai_bot_manager;
        public static final int mobile_android_amr_partial_payments = R.string.mobile_android_amr_partial_payments;
        public static final int mobile_android_app_settings_v2 = R.string.mobile_android_app_settings_v2;
        public static final int mobile_android_barclays_migration = R.string.mobile_android_barclays_migration;
        public static final int mobile_android_blue_navigation = R.string.mobile_android_blue_navigation;
        public static final int mobile_android_checkout_fail_fast = R.string.mobile_android_checkout_fail_fast;
        public static final int mobile_android_closed_user_group = R.string.mobile_android_closed_user_group;
        public static final int mobile_android_closed_user_group_v2 = R.string.mobile_android_closed_user_group_v2;
        public static final int mobile_android_digital_gift_cards = R.string.mobile_android_digital_gift_cards;
        public static final int mobile_android_direct_pay = R.string.mobile_android_direct_pay;
        public static final int mobile_android_enable_elite_gift_cards = R.string.mobile_android_enable_elite_gift_cards;
        public static final int mobile_android_enable_rapid_book_v2 = R.string.mobile_android_enable_rapid_book_v2;
        public static final int mobile_android_enable_woodspring = R.string.mobile_android_enable_woodspring;
        public static final int mobile_android_enroll_and_book_duplicate_account = R.string.mobile_android_enroll_and_book_duplicate_account;
        public static final int mobile_android_fingerprint_use = R.string.mobile_android_fingerprint_use;
        public static final int mobile_android_firebase_development_build = R.string.mobile_android_firebase_development_build;
        public static final int mobile_android_flash_sale_tonight = R.string.mobile_android_flash_sale_tonight;
        public static final int mobile_android_kill_switch = R.string.mobile_android_kill_switch;
        public static final int mobile_android_login_refactor = R.string.mobile_android_login_refactor;
        public static final int mobile_android_login_v2 = R.string.mobile_android_login_v2;
        public static final int mobile_android_mirivex_customer_support_service = R.string.mobile_android_mirivex_customer_support_service;
        public static final int mobile_android_mirivex_loyalty_redemption_service = R.string.mobile_android_mirivex_loyalty_redemption_service;
        public static final int mobile_android_mobile_check_in = R.string.mobile_android_mobile_check_in;
        public static final int mobile_android_multi_payment_cards = R.string.mobile_android_multi_payment_cards;
        public static final int mobile_android_native_about = R.string.mobile_android_native_about;
        public static final int mobile_android_preferred_partnership = R.string.mobile_android_preferred_partnership;
        public static final int mobile_android_radisson = R.string.mobile_android_radisson;
        public static final int mobile_android_rokt = R.string.mobile_android_rokt;
        public static final int mobile_android_search_widget_conversion = R.string.mobile_android_search_widget_conversion;
        public static final int mobile_android_search_widget_redesign = R.string.mobile_android_search_widget_redesign;
        public static final int mobile_android_tellenix = R.string.mobile_android_tellenix;
        public static final int mobile_android_vertical_gallery = R.string.mobile_android_vertical_gallery;
        public static final int mobile_android_weather = R.string.mobile_android_weather;
        public static final int year_placeholder = R.string.year_placeholder;
    }

    /**
     * The fonts the spanned texts are set in (ConfigConstants.codeFirst..codeFourth): the app ships two,
     * the label font for running text and the banner title font for display text such as rates.
     */
    public static final class AppCodes {

        private AppCodes() {
        }

        public static final int first = R.font.banner_title;
        public static final int second = R.font.banner_title;
        public static final int third = R.font.label_font;
        public static final int fourth = R.font.label_font;
    }
}
