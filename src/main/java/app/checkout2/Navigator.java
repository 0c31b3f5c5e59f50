/*
 * Maps integer action ids to screens and starts them from an activity or context.
 * buildNavigationIntent turns an id into a MainNavigationActivity intent that carries a
 * "destination" tab tag. navigateTo switches over a wider set of ids. Some build an intent that is
 * started at the end, with the caller's extras, an optional result request and a transition
 * animation. Others start an activity or URL directly and skip that final step. dialPhone and
 * openMap rely on DeviceUtils for the phone-service check and for building the map intent.
 */
package app.checkout2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.auth.UrlResolver;
import app.di19.KoinLocator;
import app.resid.AttrResIds;
import app.resid.StringResources;

import chi.mobile.app.bridge.feature.about.AboutChoicePrivilegesBridgeActivity;
import chi.mobile.app.bridge.feature.account.signup.AccountSignUpScreenBridgeActivity;
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity;
import chi.mobile.app.bridge.feature.privacy.PrivacyBridgeActivity;
import chi.mobile.app.bridge.feature.support.FeedbackBridgeActivity;
import chi.mobile.app.bridge.feature.webview.WebViewBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.create.ui.CreateAccountActivity;
import com.drabenix.android.feature.common.ui.MainNavigationActivity;
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.Logger2;

public class Navigator {

    /**
     * Resolved once through KoinLocator when the class is first loaded and shared by all calls;
     * navigateTo reads its sign-up flag.
     */
    private static final FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);

    /**
     * Build an intent for the main navigation activity with the destination tab for the given action
     * @param state Optional extras passed to the main navigation activity
     * @param data Optional data (deeplink) that it's passed to the start activity after start
     * @param resId The action identifier for the destination.
     * @return the intent to start the target activity
     */
    public static Intent buildNavigationIntent(Context context, Bundle state, Uri data, int resId) {
        // Every id yields a MainNavigationActivity intent; only the "destination" extra and, for
        // 26, the task flags differ.
        Intent intent = new Intent(context, MainNavigationActivity.class);
        String tabTag = "Home";
        // Ids 26 and 34 keep the "Home" tab; 35 gives "Stays", 36 and 47 both give "Rewards", 37
        // gives "More", 38 "Book" and 44 "Profile". Any other id is logged and sends a null
        // destination.
        switch (resId){
            case 26:
                // Id 26 starts the activity in a new task and clears the existing one, so the back
                // stack is discarded.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case 34:
                break;

            case 35:
                tabTag = "Stays";
                break;

            case 36:
                tabTag = "Rewards";
                break;

            case 37:
                tabTag = "More";
                break;

            case 38:
                tabTag = "Book";
                break;

            case 44:
                tabTag = "Profile";
                break;

            case 47:
                tabTag = "Rewards";
                break;

            default:
                Logger2.debug("Unhandled intent action.");
                tabTag = null;
                break;
        }


        // Caller extras are copied first and "destination" is written last, so a "destination" key
        // in state is overwritten by the computed tag.
        if (state != null) {
            intent.putExtras(state);
        }

        if (data != null) {
            intent.setData(data);
        }

        intent.putExtra("destination", tabTag);
        return intent;
    }


    /**
     * Starts whatever buildMapIntent returns: a geo intent or the web maps fallback.
     */
    public static void openMap(Context context, Double latitude, Double longitude, String description, String address) {
        context.startActivity(DeviceUtils.buildMapIntent(context, latitude, longitude, description, address));
    }

    public static void dialPhone(Context context, String phoneNumber) {
        // Does nothing when the device has no phone service or the number is empty according to
        // StringUtils.isEmpty2.
        if (DeviceUtils.hasPhoneService(context) && !com.drabenix.androidcommon.util.StringUtils.isEmpty2(phoneNumber)) {
            // Everything from the first '?' on is dropped, and a "tel:" scheme is added if absent:
            // "12345?x=1" becomes "tel:12345". ACTION_DIAL only opens the dialer with the number
            // filled in.
            if (phoneNumber.contains("?")) {
                phoneNumber = phoneNumber.substring(0, phoneNumber.indexOf('?'));
            }
            String toDial = phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber;
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(toDial)));
        }
    }

    /**
     * Navigate from source activity to the destination of the given action
     *
     * @param activity The source activity to start navigation
     * @param resId The action identifier for the destination.
     */
    public static void navigate(FragmentActivity activity, int resId) {
        // No extras and no result request, and the source activity stays open.
        navigateTo(activity, resId, null, false, false);
    }

    /**
     * Navigate from source activity to the destination of the given action, adding the data parameters
     * the destination activity needs.
     *
     * @param activity  The source activity to start navigation
     * @param resId     The action identifier for the destination.
     * @param data      The data should follow the contract associated with the destination.
     */
    public static void navigateTo(FragmentActivity activity, int resId, Bundle data, boolean forResult, boolean destroy) {
        Intent intent;
        // startActivity and intent together decide whether the final launch block runs; cases that
        // launch something themselves set intent to null.
        boolean startActivity = true;
        UrlResolver urlResolver = KoinLocator.get(UrlResolver.class);
        // Stays 0 unless a case sets it, and 0 never triggers startActivityForResult, so only ids
        // 1, 6, 7 and 8 can be started for a result.
        int requestCode = 0;

        switch (resId) {
            case 10:
                // Feedback is started right here, without the caller's extras or the transition
                // animation; intent is null, so the final block is skipped, though destroy still
                // applies.
                activity.startActivity(new Intent(activity, FeedbackBridgeActivity.class));
                intent = null;
                break;

            case 1:
                requestCode = 11;
                // The sign-up screen is picked by the remote flag; either variant is started with
                // request code 11 when forResult is set.
                if (firebaseUtil.isDesignRefreshAccountSignUpActive()) {
                    intent = new Intent(activity, AccountSignUpScreenBridgeActivity.class);
                } else {
                    intent = new Intent(activity, CreateAccountActivity.class);
                }
                break;

            case 34:
                // Main navigation ids reuse buildNavigationIntent, which already copies data into
                // the intent's extras.
                intent = buildNavigationIntent(activity, data, null, resId);
                break;

            case 35:
                intent = buildNavigationIntent(activity, data, null, resId);
                break;

            case 36:
                intent = buildNavigationIntent(activity, data, null, resId);
                break;

            case 12:
                // openAppStore starts the store itself, so startActivity is cleared to skip the
                // final block.
                openAppStore(activity);
                startActivity = false;
                intent = null;
                break;

            case 44:
                intent = buildNavigationIntent(activity, data, null, resId);
                break;
            case 26:
                intent = buildNavigationIntent(activity, data, null, resId);
                // setFlags replaces any flags already on the intent with exactly these two.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case 6:
                intent = new Intent(activity, FindReservationActivity.class);
                requestCode = 19;
                break;

            case 7:
                intent = new Intent(activity, PrivacyBridgeActivity.class);
                requestCode = 18;
                break;

            case 8:
                intent = new Intent(activity, WebViewBridgeActivity.class);
                // The terms page URL comes from the static UrlResolver.getUrl lookup by key, and
                // its title from string resources.
                intent.putExtra("key", UrlResolver.getUrl("terms_of_use"));
                intent.putExtra("title", activity.getString(StringResources.termsOfUseTitle));
                requestCode = 17;
                break;

            case 43:
                intent = new Intent(activity, AboutChoicePrivilegesBridgeActivity.class);
                break;
            case 18:
                // Each social case opens a fixed profile URL with ACTION_VIEW right away and skips
                // the final block; if no app can view it, startActivity throws
                // ActivityNotFoundException to the caller.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplebrand")));
                startActivity = false;
                intent = null;
                break;

            case 21:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplebrand")));
                startActivity = false;
                intent = null;
                break;

            case 22:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/Examplebrand")));
                startActivity = false;
                intent = null;
                break;

            case 19:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/examplebrand")));
                startActivity = false;
                intent = null;
                break;

            case 20:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/example-brand")));
                startActivity = false;
                intent = null;
                break;

            case 46:
                // The URL is obtained from the injected resolver instance using a config key and a
                // string resource, then opened directly.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlResolver.getUrlWithFallback("points_forfeiture_qualifying_activities", StringResources.pointsForfeitureUrl))));
                startActivity = false;
                intent = null;
                break;

            default:
                // Ids not handled here, such as 37 or 38, are only logged and nothing starts.
                Logger2.debug("Unhandled action: " + resId);
                startActivity = false;
                intent = null;
                break;
        }

        // The caller's extras go onto the intent. It is started for a result only when asked and
        // when the case set a positive request code; otherwise it starts normally. The transition
        // call follows the start call so that it applies to that launch.
        if (startActivity && intent != null) {
            if (data != null) {
                intent.putExtras(data);
            }
            if (forResult && requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
        }
        // Runs for every id, even when nothing was started, so destroy with an unhandled id just
        // closes the source activity.
        if (destroy) {
            activity.finish();
        }
    }

    /*
     * Navigate to the destination of the given action without extra data
     *
     * @param activity  The source activity to start navigation
     * @param resId     The action identifier for the destination.
     */
    public static void navigateWithFlags(FragmentActivity activity, int resId, boolean forResult, boolean destroy) {
        // Same as navigateTo, but with no extras.
        navigateTo(activity, resId, null, forResult, destroy);
    }

    private static void openAppStore(FragmentActivity activity) {
        // The application context is cast to ChoiceData, which throws ClassCastException if the
        // application class is different.
        String packageName = ((ChoiceData) activity.getApplicationContext()).getPackageName();
        try {
            // Tries the market scheme first; when no store app handles it,
            // ActivityNotFoundException switches to the web store page for the same package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Logger2.debug("Failed to open app store with custom scheme, opening web url.", e);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openFaq(Context context) {
        // Hybrid screens share one activity and are told apart by the "hybridKey" extra.
        context.startActivity(new Intent(context, HybridScreenBridgeActivity.class)
                .putExtra("hybridKey", "frequently-asked-questions"));
    }

    public static void openKeepYourPoints(Context context) {
        context.startActivity(new Intent(context, HybridScreenBridgeActivity.class)
                .putExtra("hybridKey", "keep-your-points"));
    }

    public static void startNavigation(Context context, int resId) {
        // Builds the same intent as buildNavigationIntent, started with no extras, animation or
        // result request.
        context.startActivity(buildNavigationIntent(context, null, null, resId));
    }

    public static void startNavigationWithData(Context context, Uri data, Bundle options, int resId) {
        // options become intent extras and data becomes the intent's data URI, e.g. a deep link
        // handed on to the main screen.
        context.startActivity(buildNavigationIntent(context, options, data, resId));
    }
}
