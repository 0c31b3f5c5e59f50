/*
 * Presents the onboarding choices and sends the guest to join, sign in, set up an online account
 * or continue as a guest, logging a button link for each tap and a Braze page view on creation.
 * This screen does not run sign-in itself. It posts a sticky LoginRequiredEvent and closes, and
 * its own subscriber for that event does nothing, so other subscribers are left to act on it.
 */
package com.drabenix.android.feature.onboarding.ui;

import android.content.Intent;
import android.os.Bundle;

import app.analytics2.AnalyticsTracker;
import app.base.ui.SignInActivity;
import events.LoginRequiredEvent;
import app.resid.LayoutIds;
import app.resid.ViewIds;
import app.checkout2.Navigator;

import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity;
import com.drabenix.android.util.braze.BrazeAnalytics;

import org.greenrobot.eventbus.Subscribe;

public class OnboardingActivity extends SignInActivity {

    private void trackOnboardingView() {
        logMessage("Onboarding Page");
        ((BrazeAnalytics) org.koin.java.KoinJavaComponent.get(BrazeAnalytics.class)).trackOnboardingPageViewed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_onboarding);

        // Join keeps this activity open, and every other button finishes it.
        findViewById(ViewIds.join_now_button).setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("Onboarding Join Now BTN");
            Navigator.navigateWithFlags(OnboardingActivity.this, 1, false, true);
        });

        findViewById(ViewIds.sign_in_button).setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("SignInBTN");
            // Sign-in is requested by posting a LoginRequiredEvent instead of being started from this
            // screen.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new LoginRequiredEvent());
            finish();
        });

        findViewById(ViewIds.setup_online_account_button).setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("SetupOnlineAcctBtn");
            startActivity(new Intent(OnboardingActivity.this, OnlineAccountSetupActivity.class));
            finish();
        });

        findViewById(ViewIds.continue_as_guest_button).setOnClickListener(v -> {
            AnalyticsTracker.setButtonLink("ContinueAsGuestBtn");
            finish();
        });

        trackOnboardingView();
    }

    /**
     * Overrides the inherited handler with an empty body, so this screen never reacts to the
     * sticky event that it posts itself.
     */
    @Override
    @Subscribe
    public void onEvent(LoginRequiredEvent event) {}

    /**
     * Finishes after any login outcome, success or failure, once the base class has handled the
     * result.
     */
    @Override
    public void onLoginResult(boolean result, boolean isUserInitiated) {
        super.onLoginResult(result, isUserInitiated);
        finish();
    }
}
