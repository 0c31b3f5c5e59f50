package com.drabenix.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.analytics2.AnalyticsTracker;

import chi.common.utility.ObjectUtils;
import chi.mobile.app.bridge.feature.about.AboutBrandBridgeActivity;
import chi.mobile.app.bridge.feature.about.AboutBrandsBridgeActivity;
import chi.mobile.app.bridge.feature.about.AboutDrabeNixBridgeActivity;
import chi.mobile.app.bridge.feature.account.password.reset.AccountPasswordResetBridgeActivity;
import chi.mobile.app.bridge.feature.checkin.CheckInScreenBridgeActivity;
import chi.mobile.app.bridge.feature.giftcards.GiftCardsBridgeActivity;
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity;
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity;
import chi.mobile.app.bridge.feature.reservation.ReservationDetailsBridgeActivity;
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity;
import chi.mobile.app.bridge.feature.search.results.SearchResultsBridgeActivity;

import clientfile.repo.ClientFileRepository;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.update.ui.AccountUpdateEmailVerificationActivity;
import com.drabenix.android.feature.promo.ui.PromoRegistrationActivity;
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;
import com.drabenix.android.feature.rewards.ui.MembershipLevelsActivity;
import com.drabenix.android.model.enums.Brand;
import com.drabenix.android.prefs.ConfigPreferences;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;

import configs.Configs;
import configs.HybridPage;

import app.di19.KoinLocator;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.checkout2.BenefitCodeLookupTask;
import app.checkout2.Navigator;
import app.checkout2.RatePlanLookupTask;
import app.checkout2.ShareIntentHelper;
import app.checkout2.SingleUseCodeLookup;
import app.checkout2.TaskExecutors;

import app.resid.IntentExtras;

import tracking.ChoiceUtil;
import tracking.TrackingLinkHandler;

/**
 * An invisible activity meant to receive and handle deep links.
 *
 * - Links in the internal deep link scheme (drabenix://) are matched against the internal link matcher.
 * - https links on drabenix.com are matched against the external link matcher.
 * - Any other link is routed by its path, falling back to the home screen.
 */
public class DeepLinkActivity extends Activity {

    public final static Uri searchUri = new Uri.Builder()
            .scheme("drabenix")
            .authority("main")
            .path("search")
            .build();

    /**
     * Both collaborators come from the Koin locator when the instance is constructed, so they are
     * resolved before onCreate starts any routing method that uses them.
     */
    private final FirebaseUtil firebaseUtil = KoinLocator.get(FirebaseUtil.class);
    private final TaskExecutors backgroundExecutorProvider = KoinLocator.get(TaskExecutors.class);

    /**
     * Fallback for links that neither matcher handled. A null link gets the plain navigation
     * intent. Otherwise tracking parameters are applied first, then a brand found in the link wins
     * over the /about/brands and /about path checks, and everything else goes to buildPathIntent.
     * The two path checks read the launching intent's data, which is the same Uri that
     * routeDeepLink passes in here.
     */
    private Intent buildIntent(Uri uri) {
        final Uri referrer = ActivityCompat.getReferrer(this);

        if (uri == null) {
            return buildDefaultIntent(null, referrer);
        }

        // Tracking parameters are processed only on this fallback route, so links claimed by
        // either matcher skip them.
        handleTrackingParams(uri);
        if (Brand.getFromUri(uri) != null) {
            return buildAboutBrandIntent(uri, referrer);
        } else if ("/about/brands".equals(getIntent().getData().getPath())) {
            return buildAboutBrandsIntent(uri, referrer);
        } else if ("/about".equals(getIntent().getData().getPath())) {
            return buildAboutDrabeNixIntent(uri, referrer);
        } else {
            return buildPathIntent(uri, referrer);
        }
    }

    private Intent buildAboutDrabeNixIntent(Uri uri, Uri referrer) {
        return new Intent(getApplicationContext(), AboutDrabeNixBridgeActivity.class)
                .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
    }

    private Intent buildAboutBrandsIntent(Uri uri, Uri referrer) {
        return new Intent(getApplicationContext(), AboutBrandsBridgeActivity.class)
                .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
    }

    private Intent buildAboutBrandIntent(Uri uri, Uri referrer) {
        return new Intent(getApplicationContext(), AboutBrandBridgeActivity.class)
                .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
    }

    private Intent buildDefaultIntent(Uri uri, Uri referrer) {
        if (uri != null && isGuidLink(uri)) {
            final String guid = uri.getQueryParameter("guid");
            backgroundExecutorProvider.getTaskExecutor().execute(new BenefitCodeLookupTask(guid));
        } else if (uri != null && hasSucParam(uri)) {
            final String suc = uri.getQueryParameter("suc");
            backgroundExecutorProvider.getTaskExecutor().execute(new SingleUseCodeLookup(suc));
        } else if (uri != null && hasRatePlanCode(uri)) {
            final String ratePlanCode = uri.getQueryParameter("ratePlanCode");
            backgroundExecutorProvider.getTaskExecutor().execute(new RatePlanLookupTask(ratePlanCode));
        }

        // The flag and the referrer travel in the bundle handed to Navigator; the referrer is null
        // when this is called from buildHybridIntent.
        Bundle bundle = new Bundle();
        bundle.putBoolean("navigatedFromDeepLink", true);
        bundle.putParcelable(Intent.EXTRA_REFERRER, referrer);

        return Navigator.buildNavigationIntent(this, bundle, uri, 34);
    }

    /**
     * Handles https links whose host and path match externalLinkMatcher, and returns true once an
     * activity has been started. An unmatched https link is logged and returns false, so
     * routeDeepLink falls through to buildIntent; internal links, by contrast, always navigate
     * somewhere.
     */
    private boolean handleExternalLink(Uri uri, Bundle extras) {
        if (uri != null && uri.getScheme().equals("https")) {
            int m = externalLinkMatcher.match(uri);
            switch (m) {
                case 3:
                    Navigator.startNavigationWithData(this, uri, null, 36);
                    return true;
                case 4:
                    Navigator.startNavigationWithData(this, uri, null, 44);
                    return true;
                case 7:
                    startActivity(new Intent(getApplicationContext(), GiftCardsBridgeActivity.class)
                            .setData(uri));
                    return true;
                case 12:
                    startActivity(new Intent(getApplicationContext(), MembershipLevelsActivity.class));
                    return true;
                case 101:
                    // refer a friend
                    startReferAFriendLanding();
                    return true;
                case 102:
                    startActivity(new Intent(getApplicationContext(), AccountUpdateEmailVerificationActivity.class)
                            .setData(uri));
                    return true;
                case 103:
                    // The firebaseUtil flag picks between the password reset bridge and the email
                    // verification screen, which is given the CP_AUTH_RESET_PWORD extra.
                    if (firebaseUtil.isDesignRefreshAccountBrimeVexActive()) {
                        startActivity(AccountPasswordResetBridgeActivity.newIntent(getApplicationContext(), uri));
                    } else {
                        startActivity(new Intent(getApplicationContext(), AccountUpdateEmailVerificationActivity.class)
                                .setData(uri).putExtra(IntentExtras.CP_AUTH_RESET_PWORD, true));
                    }
                    return true;
                // Codes 999 and 99 are handled the same way: both resolve a hybrid page from the
                // link path.
                case 999:
                    startActivity(buildHybridIntent(uri));
                    return true;
                case 99:
                    startActivity(buildHybridIntent(uri));
                    return true;
                default:
                    // After logging, control leaves the switch and returns false, so buildIntent
                    // still routes the link.
                    Logger2.warn("Unhandled external deep link: " + uri);
            }
        }

        return false;
    }

    private Intent buildHybridIntent(Uri uri) {
        ConfigPreferences configPreferences = new ConfigPreferences(this);
        Configs configs = configPreferences.getConfigurations();

        HybridPage page = null;
        String navigationPath = uri.getPath();

        // An empty path leaves page null and goes straight to the fallback.
        if (!StringUtils.isEmpty2(navigationPath)) {
            String path = brandSlugByPath.get(navigationPath);
            if (path == null) {
                if (navigationPath.charAt(0) == '/') {
                    navigationPath = navigationPath.substring(1);
                }
                if (navigationPath.contains("promo") || navigationPath.contains("ascend")) {
                    path = uri.getLastPathSegment();
                } else {
                    path = navigationPath;
                }
            }

            if (!StringUtils.isEmpty2(path)) {
                page = configs.getHybridPage(path);
            }
        }

        // When a page is found, suc is looked up in preference to ratePlanCode. The fallback
        // branch leaves lookups to buildDefaultIntent, so one link starts at most one lookup here.
        if (page != null) {
            if (hasSucParam(uri)) {
                final String suc = uri.getQueryParameter("suc");
                backgroundExecutorProvider.getTaskExecutor().execute(new SingleUseCodeLookup(suc));
            } else if (hasRatePlanCode(uri)) {
                final String ratePlanCode = uri.getQueryParameter("ratePlanCode");
                backgroundExecutorProvider.getTaskExecutor().execute(new RatePlanLookupTask(ratePlanCode));
            }
            // hybridKey carries the page id, and the full link is kept as data for the hybrid
            // screen.
            return new Intent(getApplicationContext(), HybridScreenBridgeActivity.class)
                    .putExtra("hybridKey", page.getId())
                    .setData(uri);
        } else {
            return buildDefaultIntent(uri, null);
        }
    }

    /**
     * Handles every drabenix-scheme link and returns true for each: matched codes open their
     * screen, code 1 breaks out to open home, and unknown paths are logged and sent to navigation
     * code 34. A null link or another scheme returns false and is left to handleExternalLink. The
     * extras come from the launching intent and supply reservation fields that the link omits.
     */
    private boolean handleInternalLink(Uri uri, Bundle extras) {
        if (uri != null && uri.getScheme().equals("drabenix")) {

            int m = internalLinkMatcher.match(uri);
            // An empty bundle, used only by case 2; the other navigation cases pass null.
            Bundle bundle = new Bundle();

            switch (m) {
                case 1: // home bottom nav item
                    // Leaves the switch so that home opens through openHomeWithRatePlan below and
                    // picks up any ratePlanCode.
                    break;
                case 2: // stays bottom nav item
                    Navigator.startNavigationWithData(this, uri, bundle, 35);
                    return true;
                case 3: // rewards bottom nav item
                    Navigator.startNavigationWithData(this, uri, null, 36);
                    return true;
                case 4: // Account bottom nav item
                    Navigator.startNavigationWithData(this, uri, null, 44);
                    return true;
                case 5: // more
                    Navigator.startNavigationWithData(this, uri, null, 37);
                    return true;
                case 6: // legacy deep link for searching
                    startActivity(new Intent(getApplicationContext(), SearchBridgeActivity.class)
                        .setData(uri));
                    return true;
                case 7:
                    startActivity(new Intent(getApplicationContext(), GiftCardsBridgeActivity.class)
                            .setData(uri));
                    return true;
                case 11: // about a brand
                    startActivity(new Intent(getApplicationContext(), AboutBrandBridgeActivity.class)
                            .setData(uri));
                    return true;
                case 12:
                    startActivity(new Intent(getApplicationContext(), MembershipLevelsActivity.class)
                            .setData(uri));
                    return true;
                case 13: // hotels near me
                    startActivity(new Intent(getApplication(), SearchResultsBridgeActivity.class)
                            .setData(uri));
                    return true;
                case 14: // preferred hotels
                    openHomeWithRatePlan(uri);
                    return true;
                case 98: // a promo link
                    startActivity(new Intent(getApplicationContext(), PromoRegistrationActivity.class)
                        .setData(uri));
                    return true;
                case 99:
                    startActivity(buildHybridIntent(uri));
                    return true;
                case 101: // refer a friend
                    startReferAFriendLanding();
                    return true;
                case 200:
                    Navigator.dialPhone(this, uri.getQueryParameter("phoneNumber"));
                    return true;
                case 201:
                    String latitude = uri.getQueryParameter("lat");
                    String longitude = uri.getQueryParameter("lon");
                    String name = uri.getQueryParameter("name");
                    String address = uri.getQueryParameter("address");
                    double parsedLatitude;
                    double parsedLongitude;
                    try {
                        parsedLatitude = Double.parseDouble(latitude);
                        parsedLongitude = Double.parseDouble(longitude);
                    } catch (NullPointerException | NumberFormatException e) {
                        Logger2.warn("Invalid directions deep link: " + uri);
                        Navigator.startNavigationWithData(this, uri, null, 34);
                        return true;
                    }
                    Navigator.openMap(this, parsedLatitude, parsedLongitude, name, address);
                    return true;
                case 202:
                    String firstName = uri.getQueryParameter("firstName");
                    String hotelName = uri.getQueryParameter("hotelName");
                    String hotelLocation = uri.getQueryParameter("hotelLocation");
                    String checkInDate = uri.getQueryParameter("checkInDate");
                    String checkOutDate = uri.getQueryParameter("checkOutDate");
                    String urlExtra = uri.getQueryParameter("url");
                    // Query values are forwarded as read, so any that are absent arrive as null.
                    ShareIntentHelper.shareBookingDetails(this, firstName, hotelName, hotelLocation, checkInDate, checkOutDate, urlExtra);
                    return true;
                case 104: { //Stays Hotel Confirmation
                    String reservationId = CollectionUtils.getAt(uri.getPathSegments(), 0);
                    String guestLastName = uri.getQueryParameter("guestLastName");
                    if (reservationId == null) {
                        reservationId = ObjectUtils.mapOrNull(extras, (e) -> e.getString("confirmation_id"));
                    }
                    if (guestLastName == null) {
                        guestLastName = ObjectUtils.mapOrNull(extras, (e) -> e.getString("guest_last_name"));
                    }
                    // The firebaseUtil flag selects the reservation details bridge. Otherwise the
                    // find-reservation screen receives the same two values under its own extra
                    // keys.
                    if (firebaseUtil.isDesignRefreshReservationDetailsActive()) {
                        startActivity(new Intent(this, ReservationDetailsBridgeActivity.class)
                                .putExtra("ConfirmationId", reservationId).putExtra("GuestLastName", guestLastName));
                    } else {
                        startActivity(new Intent(this, FindReservationActivity.class)
                                .putExtra("com.drabenix.android.intent.extra.CONFIRMATION_NUMBER", reservationId)
                                .putExtra("com.drabenix.android.intent.extra.FAMILY_NAME", guestLastName));
                    }
                    return true;
                }
                case 105: // Stays Hotel Check In
                    String confirmationId = CollectionUtils.getAt(uri.getPathSegments(), 0);
                    String lastName = uri.getQueryParameter("guestLastName");
                    confirmationId = (confirmationId == null) ? ObjectUtils.mapOrNull(extras, (e) -> e.getString("confirmation_id")) : confirmationId;
                    lastName = (lastName == null) ? ObjectUtils.mapOrNull(extras, (e) -> e.getString("guest_last_name")) : lastName;
                    startActivity(new Intent(this, CheckInScreenBridgeActivity.class)
                            .putExtra("chi.mobile.app.intent.extra.EXTRA_CONFIRMATION_ID", confirmationId)
                            .putExtra("chi.mobile.app.intent.extra.EXTRA_GUEST_LAST_NAME", lastName));
                    return true;
                default:
                    Logger2.warn("Unhandled internal deep link: " + uri);
                    // Unlike the external handler, an unknown internal path still navigates, to
                    // code 34.
                    Navigator.startNavigationWithData(this, uri, null, 34);
                    return true;
            }

            // Reached only through case 1, the one case that breaks instead of returning.
            openHomeWithRatePlan(uri);
            return true;
        }

        return false;
    }

    /**
     * Starts navigation code 34 with the navigatedFromDeepLink flag. When ratePlanCode is present,
     * a RatePlanLookupTask is first handed to the background executor, before navigation starts.
     */
    private void openHomeWithRatePlan(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("navigatedFromDeepLink", true);

        if (hasRatePlanCode(uri)) {
            final String ratePlanCode = uri.getQueryParameter("ratePlanCode");
            backgroundExecutorProvider.getTaskExecutor().execute(new RatePlanLookupTask(ratePlanCode));
        }

        Navigator.startNavigationWithData(this, uri, bundle, 34);
    }

    /**
     * Routes web-style paths by regular expression; the first match wins, and each pattern must
     * match the whole path. /us/ny/hotels and /us/ny/new-york-hotels open search results,
     * /us/ny/new-york-hotels/abc123 opens the property screen, and any unmatched path goes to
     * buildDefaultIntent with the referrer kept.
     */
    private Intent buildPathIntent(Uri uri, Uri referrer) {
        if (uri.getPath().matches("/.*/.*/hotels")) {
            return new Intent(getApplication(), SearchResultsBridgeActivity.class)
                    .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
        } else if (uri.getPath().matches("/.*/.*/.*-hotels")) {
            return new Intent(getApplication(), SearchResultsBridgeActivity.class)
                    .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
        } else if (uri.getPath().matches("/.*/.*/.*-hotels/.*")) {
            return new Intent(getApplication(), PropertyScreenBridgeActivity.class)
                    .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
        } else if (uri.getPath().matches("/.*/.*/.*-hotels/.*/rates")) {
            return new Intent(getApplication(), PropertyScreenBridgeActivity.class)
                    .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
        } else if (uri.getPath().matches("/reservations/reservation-details/.*")) {
            // check if user is logged in
            if (ChoiceData.getInstance().isLoggedIn()) {
                // A logged-in user gets navigation code 35, with the last path segment as the
                // confirmation number and guestLastName taken from the query. A logged-out user
                // gets the find-reservation screen with the raw link. For
                // /reservations/reservation-details/ABC123, the confirmation number is ABC123.
                final Bundle bundle = new Bundle();
                bundle.putString(IntentExtras.CONFIRMATION_NUMBER, uri.getLastPathSegment());
                final String lastName = uri.getQueryParameter("guestLastName");
                bundle.putString(IntentExtras.GUEST_LAST_NAME, lastName);
                return Navigator.buildNavigationIntent(getApplication(), bundle, uri, 35);
            } else {
                return new Intent(getApplication(), FindReservationActivity.class)
                        .putExtra(Intent.EXTRA_REFERRER, referrer).setData(uri);
            }
        }

        return buildDefaultIntent(uri, referrer);
    }

    /**
     * Starts two activities as one back stack: the navigation screen for code 36 underneath and
     * the refer-a-friend hybrid landing on top. Leaving the landing therefore returns to that
     * screen, not to wherever the link came from.
     */
    private void startReferAFriendLanding() {
        // refer a friend
        Intent homeNavigationIntent =
                Navigator.buildNavigationIntent(this, null, null, 36);
        Intent landingIntent = new Intent(this, HybridScreenBridgeActivity.class)
                .putExtra("hybridKey", "refer-a-friend-landing")
                .putExtra("navigatedFromDeepLink", true);
        startActivities(new Intent[]{
                homeNavigationIntent, landingIntent
        });
    }

    /**
     * Internal links are tried first, and the external handler runs only when that returns false.
     * A link that neither claims is started through buildIntent.
     */
    private void routeDeepLink(Uri uri, Bundle extras) {
        if (!(handleInternalLink(uri, extras) || handleExternalLink(uri, extras))) {
            startActivity(buildIntent(uri));
        }
    }

    private boolean isGuidLink(@NonNull Uri uri) {
        return (StringUtils.isEmpty2(uri.getPath()) || uri.getPath().equals("/")) &&
                StringUtils.areAllNotEmpty(uri.getQueryParameter("discount_id"), uri.getQueryParameter("guid"));
    }

    private boolean hasRatePlanCode(@NonNull Uri uri) {
        return !StringUtils.isEmpty2(uri.getQueryParameter("ratePlanCode"));
    }

    private boolean hasSucParam(@NonNull Uri uri) {
        return !StringUtils.isEmpty2(uri.getQueryParameter("suc"));
    }

    /**
     * Stores a clientId query value in the client file repository. Then either hands the link to
     * TrackingLinkHandler when the partner flag is on, or applies a pmf parameter when one is
     * present; with the flag on, pmf is not examined here.
     */
    private void handleTrackingParams(@NonNull Uri uri) {

        // Tracking for an enteredClientId
        ClientFileRepository clientFileRepository = KoinLocator.get(ClientFileRepository.class);
        String clientId = uri.getQueryParameter("clientId");
        if (StringUtils.isNotEmpty(clientId)) {
            clientFileRepository.setEnteredClientId(clientId);
        }

        if (firebaseUtil.isPartnerizeActive()) {
            TrackingLinkHandler.handle(this, uri);
        } else if (uri.getQueryParameter("pmf") != null) {
            ChoiceUtil.applyPmf(this, uri);
        }
    }

    private void recordReferrer(@NonNull Intent intent) {
        // Queues the raw link and the referring Uri for analytics. It runs before routing, so each
        // launch is recorded whichever route it takes.
        AnalyticsTracker.queueDeepLink(intent.getData(), ActivityCompat.getReferrer(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finish() removes this activity right after routing, so pressing back from the routed
        // screen does not return here.
        super.onCreate(savedInstanceState);
        recordReferrer(getIntent());
        routeDeepLink(getIntent().getData(), getIntent().getExtras());
        finish();
    }

    /**
     * Static fields are initialised in textual order, so this matcher exists before the static
     * block below registers its routes.
     */
    private static final UriMatcher internalLinkMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final UriMatcher externalLinkMatcher;

    private static final Map<String, String> campaignByPath;
    private static final Map<String, String> brandSlugByPath;

    static {
        internalLinkMatcher.addURI("main", null, 1); // Home (tab)
        internalLinkMatcher.addURI("main", "search", 1); // Home (tab)
        internalLinkMatcher.addURI("stays", null, 2); // Stays (tab)
        internalLinkMatcher.addURI("rewards", null, 3); // Rewards (tab)
        internalLinkMatcher.addURI("profile", null, 4); // Profile (tab)
        internalLinkMatcher.addURI("more", null, 5); // More (tab)
        internalLinkMatcher.addURI("promos", null, 98); // Promotional landings
        internalLinkMatcher.addURI("hybrid", "*", 99); // Direct hybrid page link
        internalLinkMatcher.addURI("rewards", "/avis-budget", 99); // Avis links
        internalLinkMatcher.addURI("rewards", "/refer-a-friend", 101); // Refer a friend
        internalLinkMatcher.addURI("rewards", "membership-levels", 12); // Membership levels
        internalLinkMatcher.addURI("brand", "*/about", 11); // About a brand
        internalLinkMatcher.addURI("search", null, 6); // Search landing
        internalLinkMatcher.addURI("hotels-near-me", null, 13); // Hotels Near Me
        internalLinkMatcher.addURI("stays", null, 2); // Stays (tab)
        internalLinkMatcher.addURI("stays", "#", 104); // Hotels information about a booking.
        internalLinkMatcher.addURI("stays", "#/checkin", 105); // Hotels checkin deep link
        internalLinkMatcher.addURI("telephone", null, 200); // Telephone number link
        internalLinkMatcher.addURI("directions", null, 201); // Directions to a location
        internalLinkMatcher.addURI("share", null, 202); // Share Booking Details
        internalLinkMatcher.addURI("rewards", "giftcards", 7);
        internalLinkMatcher.addURI("rewards", "preferred-hotels", 14); // preferred hotels
        internalLinkMatcher.addURI("profile", "communication-preferences", 4); // profile

        externalLinkMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        final Set<String> hosts = new HashSet<>();
        hosts.add("www");
        hosts.forEach((host) -> {
            final String host2 = String.format("%1$s.%2$s", host, "drabenix.com");
            externalLinkMatcher.addURI(host2, "/choice-privileges", 3); // Rewards
            externalLinkMatcher.addURI(host2, "/promo/*", 99); // Promotional landings
            externalLinkMatcher.addURI(host2, "/choice-privileges/promo/*", 99); // Promotional landings
            externalLinkMatcher.addURI(host2, "/choice-privileges/earn-points", 3); // Rewards information (choice privileges)
            externalLinkMatcher.addURI(host2, "/choice-privileges/redeem-points", 3); // Redeem points overview
            externalLinkMatcher.addURI(host2, "/choice-privileges/redeem-points/gift-cards", 7); // Choice gift cards
            externalLinkMatcher.addURI(host2, "/choice-privileges/redeem-points/merchant", 7); // Gift cards from partners
            externalLinkMatcher.addURI(host2, "/choice-privileges/avis-budget", 99); // Partner link for Avis
            externalLinkMatcher.addURI(host2, "/choice-privileges/refer-a-friend", 101); // Refer a friend
            externalLinkMatcher.addURI(host2, "/choice-privileges/account", 4); // Account settings
            externalLinkMatcher.addURI(host2, "/choice-privileges/account/update", 4); // Account settings
            externalLinkMatcher.addURI(host2, "/book-direct", 99); // Book direct landing
            externalLinkMatcher.addURI(host2, "/choice-privileges/dlpromo7362", 999); // July flash sale
            externalLinkMatcher.addURI(host2, "/choice-privileges/benefits", 12); // Membership levels
            externalLinkMatcher.addURI(host2, "/ascend/casino-hotels", 99); // Ascend casino hotels
            externalLinkMatcher.addURI(host2, "/verification/activationEmailToken/*", 102);
            externalLinkMatcher.addURI(host2, "/verification/resetPasswordEmailToken/*", 103);
        });

        // Pairs link paths with campaign identifiers, listing each partner or promo path both bare
        // and under /choice-privileges.
        campaignByPath = CollectionUtils.mapOf(
                "/avis-budget", "avis_budget",
                "/choice-privileges/avis-budget", "avis_budget",
                "/book-direct", "book_direct",
                "/choice-privileges/dlpromo7362", "july_flash_sale",
                "/refer-a-friend", "refer_a_friend_landing",
                "/choice-privileges/refer-a-friend", "refer_a_friend_landing");

        // Read by buildHybridIntent: a path found here is used directly as the hybrid page key,
        // skipping the slash and promo rules, so /book-direct gives book-direct.
        brandSlugByPath = CollectionUtils.mapOf(
                "/avis-budget", "avis-budget",
                "/choice-privileges/avis-budget", "avis-budget",
                "/book-direct", "book-direct");
    }

}
