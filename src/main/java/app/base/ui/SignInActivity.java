/*
 * Abstract base activity that runs member sign-in and reacts to its outcome. Credentials come from
 * the sign-in dialog (onSignIn) or from the stored credential provider (restoreLoginState). Both
 * paths go through startLogin, which saves per-attempt fields, and then startLoginTask, which
 * hands the request to a headless AccountFragment. Results come back as fragment callbacks
 * (onLoginResult, onProfileLoaded, onError) and as bus events. On success, a posted
 * LoginResultEvent drives navigation and analytics; LoginCompletedEvent handles failures. Sticky
 * Show/HideLoginEvent open and close SignInFragment. All bus subscribers here are registered only
 * between onResume and onPause.
 */
package app.base.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import events.HideLoginEvent;
import events.LoginCancelledEvent;
import events.LoginCompletedEvent;
import events.LoginRequiredEvent;
import events.LoginSuccessEvent;
import events.FallbackEvent;
import events.SessionExpiredEvent;
import events.ShowLoginEvent;
import events.SignInRequestEvent;
import events.SetupComplete;
import biometric.BiometricStateEvent;

import app.checkout2.LoyaltyNumbers;
import app.checkout2.Navigator;
import app.checkout2.PointsCalculator;
import app.checkout2.ShortcutsPublisher;

import app.account.dialog.AccountUpgradeFragment;
import app.account.dialog.SignInFragment;
import app.account2.AccountFragment;
import app.analytics2.Analytics;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenEvent;
import app.auth.DelegatingAuthProvider;
import app.auth.InstallationId;
import app.di19.KoinLocator;
import app.di6.ServiceLocator;
import app.resid.IntentExtras;
import app.resid.StringResources;
import app.service.ChoiceServicesProvider;
import app.service.HotelService;

import chi.mobile.app.bridge.feature.favorites.FavoritesBridgeActivity;
import chi.mobile.app.bridge.feature.hybrid.HybridScreenBridgeActivity;
import chi.common.utility.ObjectUtils;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.account.update.ui.AccountUpdateActivity;
import com.drabenix.android.feature.account.update.ui.AccountUpdateEmailConfirmationActivity;
import com.drabenix.android.model.response.ClientFileResponse;
import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.android.util.firebase.EventLabel;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.exception.OnlineAccountOnlyException;
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor;
import com.drabenix.androiddata.service.webapi.model.Guest;
import com.drabenix.androiddata.service.webapi.model.GuestProfile;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.support.botman.interceptor.SecurityInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import profile.ProfileCache;

import mfa2.NetworkException;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import reservations.ReservationRepository;

import tracking.ProfileAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lorrovia.LorroviaHelper;

public abstract class SignInActivity extends BaseActivity
        implements AccountFragment.AccountListener, SignInFragment.SignInListener {

    /**
     * Supplies the stored username and password used by restoreLoginState, and the username whose
     * "@" decides the UsernameType analytics value.
     */
    protected DelegatingAuthProvider credentialStore = KoinLocator.get(DelegatingAuthProvider.class);

    /**
     * This field and the five after it are per-attempt state written by startLogin. Callbacks that
     * arrive later read them: onProfileLoaded saves the session with them, the posted
     * LoginResultEvent carries savedBundle and dialogTitleRes, and error handling branches on
     * isSilentLogin.
     */
    private boolean rememberMe = false;
    private boolean isSilentLogin = false;
    private String username;
    private String password;
    private Bundle savedBundle;
    private int dialogTitleRes;
    /**
     * Navigation code from the last successful LoginResultEvent; onEvent(BiometricStateEvent)
     * replays it through handleNavigationCode.
     */
    private int lastStatusCode;
    private final LoginEventReceiver eventReceiver = new LoginEventReceiver();

    /**
     * Gates showAccountUpdateIfNeeded. It is set by restoreLoginState and by onSignIn's
     * accountUpdate flag.
     */
    private boolean accountUpdatePending = false;

    /**
     * Kept in a field so trackDaysUntilNextStay can detach it after the first non-empty emission.
     */
    private Observer<List<ReservationSummary>> reservationsObserver;


    /**
     * Prompts only when the permission is not yet granted, so repeated successful logins do not
     * re-prompt a member who already allowed it.
     */
    private void requestNotificationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    88);
        }
    }

    /**
     * Does nothing when no member is logged in. Otherwise it starts a silent profile load with the
     * stored credentials: no fingerprint, no loading UI, and code 255. handleNavigationCode
     * accepts 255 without navigating, so a restore leaves the member on the current screen.
     */
    protected void restoreLoginState() {
        ChoiceData choiceData = ChoiceData.getInstance2();
        if (choiceData.isLoggedIn()) {
            accountUpdatePending = true;
            login(
                    buildLoginCriteria(credentialStore.getUsername(), credentialStore.getPassword()),
                    false,
                    choiceData.isRememberMe(),
                    true,
                    false,
                    255);
        }
    }

    /**
     * Callback triggered from onProfileLoaded in {@link AccountFragment}.
     *
     * @param response The response from login attempt.
     */
    @Override
    public void onProfileLoaded(GuestProfileServiceResponse response) {
        // Handle profile load complete.
        final ChoiceData data = ChoiceData.getInstance2();

        // The session is saved only when a profile response is present. It uses the username,
        // password and rememberMe captured by startLogin, so those fields must be set before the
        // login task runs.
        if (data.getGuestProfileResponse() != null) {
            // Save the current session information so it can be used later.
            data.saveLoginSession(
                    data.getGuestProfileResponse(), username, password, rememberMe);

            // Fetch the client file using a background thread.
            if (!TextUtils.isEmpty(data.getGuestProfileResponse().getGuestProfile().getClientId())) {
                // The client file is fetched off the main thread. onPostExecute runs on the main
                // thread and stores the result.
                new AsyncTask<GuestProfile, Void, ClientFileResponse>() {
                    @Override
                    protected ClientFileResponse doInBackground(GuestProfile... profiles) {
                        final HotelService data = ChoiceServicesProvider.getInstance();

                        try {
                            return data.getClientFile(profiles[0].getClientId());
                        } catch (Exception ex) {
                            // A failed fetch is only logged. Returning null makes onPostExecute
                            // leave any existing client file unchanged.
                            Logger2.debug("Failed to load client file associated with profile.", ex);
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(ClientFileResponse response) {
                        if (response != null) {
                            ChoiceData.getInstance2().setClientFile(response);
                        }
                    }
                }.execute(data.getGuestProfileResponse().getGuestProfile());
            }
        }
    }

    /**
     * Callback triggered from onLoginResult in {@link AccountFragment}.
     */
    @Override
    public void onLoginResult(boolean success, final boolean showError) {
        // Loading is dismissed and a sticky HideLoginEvent is posted before anything else.
        // LoginEventReceiver then clears any pending ShowLoginEvent and lets an open dialog react.
        dismissLoading();
        postHideLogin();

        // The posted event carries dialogTitleRes as its type, which onEvent(LoginResultEvent)
        // treats as the navigation code.
        runOnUiThread(
                () -> EventBus.getDefault().post(
                        new LoginResultEvent(savedBundle, true, dialogTitleRes, success, showError)));
        handleLoginResponse(ChoiceData.getInstance2().getGuestProfileResponse());
        ShortcutsPublisher.updateShortcuts(ChoiceData.getInstance2());
        ChoiceData.getInstance2().resetPendingCount();
        // Post-login prompts (account update, then notification permission on API 33+, where
        // POST_NOTIFICATIONS is a runtime permission) run unless shouldSkipPostLogin says every
        // prompt is off.
        if(!shouldSkipPostLogin()) {
            showAccountUpdateIfNeeded();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //Ask user to allow push notifications
                requestNotificationPermission();
            }
        }
    }

    /**
     * Maps a navigation code to a destination and returns true when the code was handled. Code 255
     * counts as handled but opens nothing; an unknown code returns false and does nothing.
     */
    protected boolean handleNavigationCode(final int type) {
        switch(type) {
            case 6:
                Intent intent = new Intent(this, FavoritesBridgeActivity.class);
                startActivity(intent);
                return true;
            case 5:
                Navigator.startNavigationWithData(this, null, null, 36);
                return true;
            case 8:
                Navigator.startNavigationWithData(this, null, null, 35);
                return true;
            case 9:
                Navigator.startNavigationWithData(this, null, new Bundle(), 44);
                return true;
            case 16:
                openReferAFriend();
                return true;
            case 51:
                // The flag replaces all extras of this activity's own intent as well as being
                // passed to the navigator, so the old intent extras are discarded.
                Bundle bundle = new Bundle();
                bundle.putBoolean("navigatedFromDeepLink", true);
                getIntent().replaceExtras(bundle);
                Navigator.startNavigationWithData(this, null, bundle, 47);
                return true;
            case 255:
                return true;
        }

        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add the API task fragment if it's not present.
        if (this.getLoginTaskFragment() == null) {
            // executePendingTransactions forces the asynchronous commit to finish now. Without it,
            // getLoginTaskFragment could return null in restoreLoginState below, and
            // startLoginTask would fail.
            getSupportFragmentManager().beginTransaction()
                    .add(new AccountFragment(), "LoginTaskFragment")
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        }

        // Attempt to restore the login state if the application is restarted.
        if (savedInstanceState != null) {
            // A restore runs only when the process lost the profile but the logged-in flag
            // survived. Example: the activity is recreated after process death, isLoggedIn is true
            // and the profile response is null, so a silent reload starts.
            if (ChoiceData.getInstance2().isLoggedIn() && ChoiceData.getInstance2().getGuestProfileResponse() == null) {
                restoreLoginState();
            }
        }
    }

    /**
     * Sticky, so a request posted while this activity was paused is delivered on the next register
     * in onResume.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginRequiredEvent event) {
        if (!ChoiceData.getInstance2().isLoggedIn()) {
            loginWithDefaults();
        }
        // Removed by class so the same request does not fire again on later registrations.
        EventBus.getDefault().removeStickyEvent(LoginRequiredEvent.class);
    }

    private void openReferAFriend () {
        AnalyticsTracker.trackScreen("Refer a Friend - Hybrid");
        Analytics.trackScreen("Refer a Friend - Hybrid");
        Intent intent = new Intent(this, HybridScreenBridgeActivity.class)
                .putExtra("hybridKey", "refer-a-friend-landing");
        startActivity(intent);
    }

    /**
     * Receives the show and hide login events.
     */
    private final class LoginEventReceiver {
        /**
         * Handles the hide login event.
         *
         * @param event The hide login event.
         */
        @Subscribe(sticky = true)
        public void onHideLoginEvent(HideLoginEvent event) {
            // Hiding also drops any pending sticky ShowLoginEvent, so a later register does not
            // reopen the dialog.
            EventBus.getDefault().removeStickyEvent(ShowLoginEvent.class);
            EventBus.getDefault().removeStickyEvent(event);

            final SignInFragment fragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag("UniversalSignInDialogFragment");

            if (fragment != null) {
                fragment.attemptBiometricSignIn();
            }
        }

        /**
         * Handles the show login event.
         *
         * @param event The show login event.
         */
        @Subscribe(sticky = true)
        public void onShowLoginEvent(ShowLoginEvent event) {
            // The sticky event is removed before the dialog is shown, so each post opens at most
            // one dialog.
            EventBus.getDefault().removeStickyEvent(event);
            new SignInFragment.SignInFragmentBuilder()
                    .setSuppressFingerprint(event.isSuppressFingerprint())
                    .setRequestCode(event.getRequestCode())
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistering here means events posted while paused are lost, except sticky ones, which
        // arrive again on the next register in onResume.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(eventReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
        EventBus.getDefault().register(eventReceiver);
    }

    @Subscribe
    public void onEvent(LoginResultEvent event) {
        // Only successes are acted on here; failure events posted from
        // onEvent(LoginCompletedEvent) pass through unchanged.
        if (event.isSuccess()) {
            final MemberPreferences memberPreferences = new MemberPreferences(this);
            lastStatusCode = event.getType();
            handleNavigationCode(event.getType());

            if (event.isShowError()) {
                //update analytics
                AnalyticsTracker.queueParam("CustomerType", AnalyticsTracker.getOnlineProfileLabel(ChoiceData.getInstance2().getGuestProfileResponse()));
                // Code 255 comes from a silent restore, which skips the page-view event.
                if(lastStatusCode != 255) {
                    trackPageView();
                }
                else if (!event.isSuccess()) {
                    AnalyticsTracker.queueParam("UsernameType", credentialStore.getUsername().contains("@") ? "Okta" : "CIS");
                }
            }
            memberPreferences.setHasSignedIn(true);
            //get reservation
            reservationsObserver = reservations -> {
                if(CollectionUtils.isNotEmpty(reservations)) {
                    trackDaysUntilNextStay(reservations);
                }
            };
            KoinLocator.<ReservationRepository>get(ReservationRepository.class).observeUpcomingStays().observe(this,
                    reservationsObserver);
        }
    }

    private void trackDaysUntilNextStay(final List<ReservationSummary> reservationList) {
            final ReservationRepository repositoryService = KoinLocator.get(ReservationRepository.class);
            // Detaching first makes the days-until-stay value be queued once per login rather than
            // on every later emission.
            repositoryService.observeUpcomingStays().removeObserver(reservationsObserver);
            final LocalDate todaysDate = LocalDate.now();
            final List<ReservationSummary> upcomingStays = PointsCalculator.getUpcomingStays(reservationList);
            if (CollectionUtils.isNotEmpty(upcomingStays)) {
                // The first upcoming stay is used, and negative values are clamped to 0. Example:
                // check-in in 10 days gives "10"; check-in 3 days ago gives -3, which becomes "0".
                AnalyticsTracker.queueParam("daysUntilNextStay", String.valueOf(Math.max(Days.daysBetween(todaysDate, upcomingStays.get(0).getCheckInDate()).getDays(), 0)));
            }
    }

    @Subscribe
    public void onEvent(LoginCompletedEvent event) {
        // A failed attempt without remember also records the sign-in screen, but only when a
        // stored username exists.
        if(!event.isSuccess() && !event.isRemember()) {
            ObjectUtils.ifPresent(credentialStore.getUsername(), username -> {
                AnalyticsTracker.queueParam("UsernameType", username.contains("@") ? "Okta" : "CIS");
                Analytics.trackScreen("Sign In");
            });
        }
        if (!event.isSuccess()) {
            Exception ex = event.getException();
            // Credentials errors are handled directly. A LoginAndRetryException is unwrapped only
            // when its cause is a credentials error; with any other cause, only loading is
            // dismissed.
            if (ex instanceof CredentialsException) {
                handleLoginException(ex);
            } else if (ex instanceof AuthorizationInterceptor.LoginAndRetryException) {
                dismissLoading();
                if(ex.getCause() instanceof CredentialsException){
                    handleLoginException((CredentialsException) ex.getCause());
                }
            } else if (ex instanceof NetworkException) {
                dismissLoading();
                showErrorDialog(getString(StringResources.error_title_network), ex.getMessage());
            } else if (!isSilentLogin) {
                dismissLoading();
                showErrorDialog(
                        getString(StringResources.error_title),
                        getString(StringResources.error_generic_message));
            }
            // The failure result is always posted, whichever branch ran above.
            runOnUiThread(() -> EventBus.getDefault().post(new LoginResultEvent(savedBundle, false, dialogTitleRes, event.isRemember(), true)));
        }
    }

    /**
     * Logs the member out before any branching. A silent attempt with any status other than 403
     * never shows a dialog.
     */
    private void handleLoginException(Exception e) {
        ChoiceData.getInstance2().logout();
        CredentialsException ce = (CredentialsException) e;
        if (isSilentLogin && ce.statusCode != 403) {
            // Example: a silent reload fails with 401 and no INVALID_ACCOUNT_AUTHENTICATION_TOKEN
            // error, so the session-expired handler clears state and navigates away. With that
            // error present, the member stays where they are, logged out.
            if (!ce.hasError("INVALID_ACCOUNT_AUTHENTICATION_TOKEN")) {
                onEvent(new SessionExpiredEvent());
            }
            return;
        }
        // 403 failures and all non-silent credential failures reach the UI handler on the main
        // thread.
        runOnUiThread(() -> handleCredentialsException(ce));
    }

    @Subscribe
    public void onEvent(BiometricStateEvent event) {
        // Replays the navigation code saved from the last successful LoginResultEvent; before any
        // success it is 0, which handleNavigationCode ignores.
        handleNavigationCode(lastStatusCode);
        if (event.isRemember()) {
            showAccountUpdateIfNeeded();
        }
    }

    @Subscribe
    public void onEvent(FallbackEvent event) {
        // Biometric sign-in gave way to the password form: reopen the dialog without the prompt.
        postLoginEvent(true, event.getRequestCode());
    }

    @Subscribe
    public void onEvent(SessionExpiredEvent event) {
        // Clears the stored session, the profile, the client file and the reservation cache.
        // Shortcuts are then rebuilt from the cleared data, so stale member shortcuts are dropped.
        ChoiceData data = ChoiceData.getInstance2();
        data.logout();
        data.setGuestProfileResponse(null);
        data.setClientFile(null);
        KoinLocator.<ReservationRepository>get(ReservationRepository.class).clear();
        ShortcutsPublisher.updateShortcuts(data);
        // Log out of the previous session.
        getLoginTaskFragment().logout();

        // Relies on the LoginTaskFragment added in onCreate; the navigation happens after logout.
        Navigator.navigateWithFlags(this, 26, false, false);
    }

    /**
     * The member finished the onboarding: the home screen opens.
     */
    @Subscribe
    public void onEvent(SetupComplete event) {
        Navigator.navigate(this, 34);
    }

    @Subscribe(sticky = true)
    public void onEvent(SignInRequestEvent event) {
        // Consumed before restoring, so a re-register does not trigger a second restore.
        // restoreLoginState does nothing when not logged in.
        EventBus.getDefault().removeStickyEvent(event); // Consume the sticky event
        restoreLoginState();
    }

    private void showAccountUpdateIfNeeded(){
        // PASSWORD_RESET with an email opens email confirmation. Any other status that is not
        // ACTIVE opens the update screen, including PASSWORD_RESET with no email. With no profile
        // response, nothing opens.
        if(accountUpdatePending) {
            final GuestProfileServiceResponse response = ChoiceData.getInstance2().getGuestProfileResponse();
            if(response != null) {
                OnlineAccountStatus status = response.getOnlineAccountStatus();
                Guest guest = response.getGuestProfile();
                if(OnlineAccountStatus.PASSWORD_RESET.equals(status)
                        && guest != null && !StringUtils.isEmpty2(guest.getEmail())){
                    Intent emailConfirmation = new Intent(this, AccountUpdateEmailConfirmationActivity.class);
                    emailConfirmation.putExtra("extra_email", guest.getEmail());
                    emailConfirmation.putExtra("extra_navigation_home", true);
                    emailConfirmation.putExtra(IntentExtras.ONLINE_ACCOUNT_STATUS, status);
                    startActivity(emailConfirmation);
                }
                else if(!OnlineAccountStatus.ACTIVE.equals(response.getOnlineAccountStatus())){
                    Intent accountUpdate = new Intent(this, AccountUpdateActivity.class);
                    startActivity(accountUpdate);
                }
            }
        }
    }

    /**
     * Every login goes through here. The fields are set before the task starts because the result
     * callbacks read them later.
     */
    public void startLogin(
            final Bundle extras,
            final LoginCriteria criteria,
            final boolean useFingerprint,
            final boolean remember,
            final boolean isSilent,
            final boolean showLoading,
            final int dialogTitleRes) {
        this.savedBundle = extras;
        this.password = criteria.getPassword();
        this.username = criteria.getUsername();
        this.rememberMe = remember;
        this.isSilentLogin = isSilent;
        this.dialogTitleRes = dialogTitleRes;
        if (showLoading) {
            showLoading();
        }
        startLoginTask(criteria, useFingerprint, remember, isSilent);
    }

    public void login(final LoginCriteria criteria,
                      final boolean useFingerprint, final boolean remember, final boolean isSilent, final boolean showLoading,
                      final int dialogTitleRes) {
        // Passes null extras, so the resulting LoginResultEvent carries no bundle.
        this.startLogin(null, criteria, useFingerprint, remember, isSilent, showLoading, dialogTitleRes);
    }

    /**
     * Saves the remember me state to the member preferences.
     *
     * @param rememberMe The remember me state.
     */
    private void saveRememberMe(boolean rememberMe) {
        final MemberPreferences memberPreferences = new MemberPreferences(this);
        memberPreferences.setRemember(rememberMe);

        // Choosing remember turns fingerprint sign-in off in the preferences; choosing not to
        // remember leaves that setting as it was.
        if (rememberMe) {
            memberPreferences.setFingerprintEnabled(false);
        }
    }

    private void handleLoginResponse(final GuestProfileServiceResponse response) {
        // A null response skips caching, analytics and the LoginSuccessEvent.
        if (response != null) {
            final MemberPreferences preferences = new MemberPreferences(this);

            ProfileCache.save(response.getGuestProfile(), ChoiceData.getInstance2());

            // Fire an analytics profile load event.
            final BrazeAnalytics analytics = KoinLocator.get(BrazeAnalytics.class);
            ProfileAnalytics.trackProfileLoaded(response, analytics.getCurrentUserId());

            analytics.syncUserProfile(getApplicationContext(), preferences, response);

            analytics.trackEliteLevelUpgrade(preferences, response.getGuestProfile().getLoyaltyAccountNumber(),
                    LoyaltyNumbers.findLoyaltyAccount(response));

            analytics.trackLogin();
            ObjectUtils.ifPresent(ServiceLocator.get(FirebaseUtil.class), firebaseUtil -> firebaseUtil.updateUserAttributes(new EventLabel(response.getGuestProfile().getLoyaltyProgramId())));

            final LoyaltyAccount loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(response);

            // Send the cp account number only if it exists
            if (loyaltyAccount != null && !StringUtils.isEmpty2(loyaltyAccount.getLoyaltyAccountNumber())) {
                final LorroviaHelper lorrovia = KoinLocator.get(LorroviaHelper.class);
                Map<String, String> customVariables = new HashMap<>();
                customVariables.put("Cp Account Number", loyaltyAccount.getLoyaltyAccountNumber());
                lorrovia.addCustomVariables(customVariables);
            }

            // Notify login success.
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }

    /**
     * True only when there is no pending account update, no pending notification prompt, and
     * post-login prompts are disabled. Example: prompts disabled but an account update pending
     * gives false, so the prompts run.
     */
    private boolean shouldSkipPostLogin() {
        MemberPreferences prefs = new MemberPreferences(this);
        return !prefs.hasPendingAccountUpdate() && !prefs.hasPendingNotificationPrompt() && prefs.isPostLoginPromptDisabled();
    }

    /**
     * Handles a sign-in request from the sign-in dialog.
     *
     * @param isBiometric Indicates whether a fingerprint was used to attempt the login.
     */
    @Override
    public void onSignIn(
            Bundle extras, final String username, final String password, final boolean isBiometric, final boolean remember,
            final boolean accountUpdate, final int dialogTitleRes) {
        // The remember choice is saved before the attempt, so it applies even if the login fails.
        saveRememberMe(remember);
        this.accountUpdatePending = accountUpdate;
        final LoginCriteria loginCriteria = buildLoginCriteria(username, password);
        // Dialog sign-ins are never silent and always show loading.
        startLogin(extras, loginCriteria, isBiometric, remember, false, true, dialogTitleRes);
    }

    @Override
    public boolean hasPendingSignIn() {
        // Always false.
        return false;
    }

    public LoginCriteria buildLoginCriteria(final String username, final String password) {
        LoginCriteria loginCriteria = new LoginCriteria();
        loginCriteria.setUsername(username);
        loginCriteria.setPassword(password);
        // Each request carries this installation's identifier.
        loginCriteria.setApplicationInstanceId(InstallationId.getInstallationId(SignInActivity.this));
        return loginCriteria;
    }

    /**
     * Requests the sign-in dialog with default options.
     */
    public void loginWithDefaults() {
        postLoginEvent(false, 0);
    }

    public void loginWithCode(int loginCode) {
        // The code becomes the ShowLoginEvent request code passed to SignInFragment.
        postLoginEvent(false, loginCode);
    }


    @Override
    public void onCancelled() {
        EventBus.getDefault().post(new LoginCancelledEvent());
    }

    @Override
    public void onError(Exception ex) {
        // Loading is dismissed for every error. Only the two exception types below do anything
        // more.
        dismissLoading();

        // Track account blocked.
        if (ex instanceof SecurityInterceptor.BotManagerDenialException) {
            Map<String, String> attributes = new HashMap<>();
            // Example: a silent attempt records "AB|" alone; a non-silent one appends the generic
            // error message.
            StringBuilder errBuilder = new StringBuilder("AB|");
            if (!isSilentLogin) {
                errBuilder.append(getString(StringResources.error_generic_message));
            }
            attributes.put("ErrorCode", errBuilder.toString());

            AnalyticsTracker.trackError("Akamai Block", attributes);
        }
        if(ex instanceof OnlineAccountOnlyException) {
            AccountUpgradeFragment.newInstance().show(
                    getSupportFragmentManager(), "AccountUpgradeDialogFragment"
            );
            return;
        }
    }

    /**
     * Handles a failed login with the credentials exception.
     *
     * @param ex The credentials exception.
     */
    private void handleCredentialsException(CredentialsException ex) {
        dismissLoading();

        int statusCode = ex.statusCode;
        // 403 is the lockout status and gets its own handling.
        if (statusCode == 403) {
            handleLockoutError(ex);
            return;
        }

        String errorMessage = getString(StringResources.error_sign_in_failed);

        Analytics.trackError("Sign In - Error", errorMessage);
        final SignInFragment fragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag("UniversalSignInDialogFragment");
        // An open dialog shows the access-denied error in place. Otherwise a new dialog opens with
        // the failure message and fingerprint suppressed, using dialogTitleRes as its request
        // code.
        if (fragment != null) {
            fragment.showAccessDeniedError();
        } else {
            new SignInFragment.SignInFragmentBuilder()
                    .setRequestCode(dialogTitleRes)
                    .setMessage(errorMessage)
                    .setRemember(rememberMe)
                    .setSuppressFingerprint(true)
                    .show(getSupportFragmentManager());
            logMessage("Verify Device");
        }
    }

    /**
     * Handles a user that is locked out.
     *
     * @param ce The credentials exception relating to the error.
     */
    private void handleLockoutError(CredentialsException ce) {
        // Permanent lockout is checked before temporary. If errors exist but match neither key,
        // nothing is shown.
        if (ce.hasErrors()) {
            if (ce.getErrors().containsKey("INVALID_LOYALTY_MEMBER_CREDENTIALS_PERMANENT_LOCKOUT")) {
                /*
                 * This user has been permanently locked out.
                 */
                final SignInFragment fragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag("UniversalSignInDialogFragment");
                if (fragment != null) {
                    fragment.showAccountLockedError();
                }
                Analytics.trackError("Sign In - Error", getString(StringResources.error_account_locked));
            } else if (ce.getErrors().containsKey("INVALID_LOYALTY_MEMBER_CREDENTIALS_TEMPORARY_LOCKOUT")) {
                /*
                 * This user has been temporarily locked out.
                 */
                final SignInFragment fragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag("UniversalSignInDialogFragment");
                if (fragment != null) {
                    fragment.showAccountDisabledError();
                }
                Analytics.trackError("Sign In - Error", getString(StringResources.error_account_locked));
            }
        } else {
            /*
             * Display a generic message.
             */
            showErrorDialog(getString(StringResources.error_title), getString(StringResources.error_generic_message));
        }
    }

    /**
     * Returns null until onCreate has added the fragment; callers here do not check for null.
     */
    private AccountFragment getLoginTaskFragment() {
        return (AccountFragment) getSupportFragmentManager().findFragmentByTag("LoginTaskFragment");
    }

    /**
     * Starts the API task to login.
     *
     * @param loginCriteria  The credentials to be used to attempt a login.
     * @param isBiometric    Indicates whether or not a fingerprint was used to attempt the login.
     * @param remember       Indicates whether to remember the user account when login is successful.
     * @param isSilentLogin Indicates whether the api call should load guest profile rather than call login
     */
    private void startLoginTask(LoginCriteria loginCriteria, final boolean isBiometric, final boolean remember, final boolean isSilentLogin) {
        // A silent load sets type "r" only when remember is on; otherwise the type is left unset.
        // Non-silent logins always set "f" for biometric and "d" otherwise.
        if (isSilentLogin) {
            if (remember) {
                loginCriteria.setType("r");
            }

            this.getLoginTaskFragment().loadProfile(loginCriteria);
        } else {
            if (isBiometric) {
                loginCriteria.setType("f");
            } else {
                loginCriteria.setType("d");
            }
            this.getLoginTaskFragment().login(loginCriteria);
        }
    }

    public void trackPageView() {
        PackageManager pm = this.getPackageManager();
        ComponentName cn = new ComponentName(this, this.getClass());
        try {
            ActivityInfo info = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);

            // Read the analytics page name from the activity meta-data
            String pageName = null;
            // With no meta-data bundle, pageName stays null and the screen event is still sent.
            final Bundle bundle = info.metaData;
            if (bundle != null) {
                pageName = bundle.getString(getString(StringResources.analytics_page_name_key));
            }

            ObjectUtils.ifPresent(credentialStore.getUsername(), username -> AnalyticsTracker.queueParam("UsernameType", username.contains("@") ? "Okta" : "CIS"));
            // The screen event is sent only once a profile is loaded; the UsernameType parameter
            // is queued either way when a username exists.
            if(ChoiceData.getInstance2().getGuestProfileResponse() != null) {
                ScreenEvent screenEvent = new ScreenEvent();
                screenEvent.setPageName(pageName);
                screenEvent.setEventType(12);
                Analytics.trackScreenEvent(screenEvent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("Analytics page name not defined.", e);
        }
    }

    public void postLoginEvent(boolean suppressFingerprint, int requestCode) {
        // Sticky, so a request made while paused is shown once LoginEventReceiver registers in
        // onResume.
        EventBus.getDefault().postSticky(new ShowLoginEvent(suppressFingerprint, requestCode));
    }

    public void postHideLogin() {
        EventBus.getDefault().postSticky(new HideLoginEvent());
    }

    /**
     * Immutable result of one login attempt. Its type is the navigation code handed to
     * handleNavigationCode.
     */
    public static class LoginResultEvent {

        private final Bundle extras;
        private final boolean success;
        private final boolean remember;
        private final boolean showError;

        private final int type;

        public LoginResultEvent(Bundle extras, boolean success, int type, boolean remember, boolean showError) {
            this.extras = extras;
            this.success = success;
            this.type = type;
            this.remember=remember;
            this.showError = showError;
        }

        public int getType() { return type; }

        public boolean isSuccess() {
            return success;
        }


        public boolean isShowError() {
            return showError;
        }
    }

}
