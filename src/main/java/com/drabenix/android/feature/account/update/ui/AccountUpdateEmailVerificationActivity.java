/*
 * Handles an account verification link opened from an intent. The last path segment of the link's
 * URI is the authentication token, and it is submitted through the inherited login call together
 * with the installation id. If a CredentialsException carries the
 * INVALID_ACCOUNT_AUTHENTICATION_TOKEN error, EmailEntryFragment is swapped in. Any other error
 * reopens the same URI with ACTION_VIEW. The EmailEntryViewModel state stream toggles the loading
 * indicator and can swap in TermsFragment. Once a profile with an email arrives, control passes to
 * AccountUpdatePasswordActivity in CREATE mode, carrying the recovery flag read from the intent.
 */
package com.drabenix.android.feature.account.update.ui;

import app.auth.InstallationId;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.checkout2.Navigator;
import app.checkout2.ViewModelFactories;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountTokenType;
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;

import app.base.ui.SignInActivity;

import app.account.flow.EmailEntryFragment;
import app.account.flow.TermsFragment;

import account.viewmodel.EmailEntryViewModel;

import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import app.di19.KoinLocator;

import options.TextOptions;

public class AccountUpdateEmailVerificationActivity extends SignInActivity {
    /**
     * The launching intent's data URI, which holds the token; stays null if the activity was
     * started without an intent.
     */
    private Uri dataUri;
    /**
     * Read from the CP_AUTH_RESET_PWORD extra. It decides the view model's token type and is
     * forwarded to the password screen.
     */
    private boolean recoveryFlow = false;
    private EmailEntryViewModel viewModel;
    /**
     * The supplier pulls the Application and GuestProfileManager from KoinLocator, so
     * EmailEntryViewModel gets its dependencies without constructor injection.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new EmailEntryViewModel(
            (Application) KoinLocator.get(Application.class),
            (GuestProfileManager) KoinLocator.get(GuestProfileManager.class)));

    private void verifyToken() {
        LoginCriteria criteria = new LoginCriteria();
        // Only the final path segment is used, so a link whose path ends in /verify/abc123 yields
        // the token "abc123".
        criteria.setAuthenticationToken(dataUri.getLastPathSegment());
        criteria.setApplicationInstanceId(InstallationId.getInstallationId(this));
        login(criteria, false, false, true, true, 0);
    }

    private void openInBrowser() {
        // Hands the same link to whichever app resolves ACTION_VIEW for it, so a link this screen
        // cannot verify still opens somewhere.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, dataUri);
        startActivity(browserIntent);
    }

    private void handleResult(TextOptions options) {
        // While loading, only the indicator changes; the isBold check runs after loading has
        // finished.
        if (options.isLoading()) {
            showLoading();
        } else {
            dismissLoading();
            if (options.isBold()) {
                showExpiredConfirmation();
            }
        }
    }

    private void showExpiredConfirmation() {
        // replace removes whatever fragment the container held, and nothing is added to the back
        // stack.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.emailVerificationContainer, new TermsFragment(), "AccountUpdateEmailExpiredConfirmationFragment").commit();
    }

    private void showExpiredFragment() {
        getSupportFragmentManager().beginTransaction().replace(ViewIds.emailVerificationContainer, new EmailEntryFragment(), "AccountUpdateEmailExpiredFragment").commit();
    }

    @Override
    public void onError(Exception exception) {
        // The base handling runs first, and then the screen is chosen.
        super.onError(exception);


        if (exception instanceof CredentialsException) {
            CredentialsException ex = ((CredentialsException) exception);
            // An invalid token shows the expired-link screen.
            if (ex.hasError("INVALID_ACCOUNT_AUTHENTICATION_TOKEN")) {
                showExpiredFragment();
            } else {
                // Credential errors with any other code fall back to the browser, the same as
                // non-credential failures below.
                openInBrowser();
            }
        } else {
            openInBrowser();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always navigates through Navigator
        // instead.
        Navigator.navigateWithFlags(this, 26, false, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.accountUpdateEmailVerification);

        Intent intent = getIntent();
        if (intent != null) {
            dataUri = intent.getData();
            recoveryFlow = intent.getBooleanExtra(IntentExtras.CP_AUTH_RESET_PWORD, false);
            // The token is submitted inside the null check, before the view model exists, because
            // the request only needs the URI and the installation id.
            verifyToken();
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(EmailEntryViewModel.class);

        // Null states are dropped, so handleResult can read options without a null check.
        viewModel.getStateLiveData().observe(this, options -> {
            if (options != null) {
                handleResult(options);
            }
        });

        // Only the recovery case sets a token type; otherwise the view model keeps its own
        // default.
        if (recoveryFlow) {
            viewModel.setTokenType(OnlineAccountTokenType.RECOVERY);
        }
    }

    @Override
    public void onProfileLoaded(GuestProfileServiceResponse guestProfileResponse) {
        // Navigation happens only when the profile and a non-empty email are both present;
        // otherwise the callback does nothing.
        if (guestProfileResponse.getGuestProfile() != null
                && StringUtils.isNotEmpty(guestProfileResponse.getGuestProfile().getEmail())) {
            String email = guestProfileResponse.getGuestProfile().getEmail();
            // The target activity reads these three extras: extra_state picks its mode, the reset
            // flag sets its first-password flag, and extra_email goes to its view model and
            // fragment.
            startActivity(new Intent(this, AccountUpdatePasswordActivity.class)
                    .putExtra("extra_state", AccountUpdatePasswordActivity.Mode.CREATE.toString())
                    .putExtra(IntentExtras.CP_AUTH_RESET_PWORD, recoveryFlow)
                    .putExtra("extra_email", email));
        }
    }
}
