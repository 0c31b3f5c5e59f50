package com.drabenix.android.feature.account.recovery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseActivity;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import account.recovery.AccountRecoveryBaseFragment;
import account.recovery.ForgotPasswordFragment;
import account.recovery.ForgotUsernameCisConfirmationFragment;
import account.recovery.ForgotUsernameFragment;
import account.recovery.ForgotUsernameOktaConfirmationFragment;
import recovery.ForgotUsernameProvisionedConfirmationFragment;
import account.recovery.ForgotUsernameRecoveryConfirmationFragment;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;
import com.google.android.material.tabs.TabLayout;

import callbacks.AccountRecoveryListener;

/**
 * Lets the user recover a forgotten password or username, with one tab for each.
 */
public class ForgotAccountCredentialsActivity extends BaseActivity implements AccountRecoveryListener {
    private TabLayout tabLayout;

    /**
     * Static helpers let the inner listener reach the private show methods.
     */
    static void openPasswordTab(final ForgotAccountCredentialsActivity activity) {
        activity.showForgotPasswordFragment();
    }

    static void openUsernameTab(final ForgotAccountCredentialsActivity activity) {
        activity.showForgotUsernameFragment();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityForgotAccountCredentials);

        setUpActionBar();
        this.tabLayout = findViewById(ViewIds.tabLayout);

        final TabLayout.g_2 passwordTab = tabLayout.E();
        passwordTab.t(StringResources.passwordTab);
        passwordTab.s(RecoveryTab.PASSWORD);

        final TabLayout.g_2 usernameTab = tabLayout.E();
        usernameTab.t(StringResources.usernameTab);
        usernameTab.s(RecoveryTab.USERNAME);

        tabLayout.i(passwordTab);
        tabLayout.i(usernameTab);

        this.tabLayout.h(new TabChangeListener());

        // The password form is also shown directly, so the screen starts on it.
        passwordTab.m();
        showForgotPasswordFragment();
    }

    /**
     * A new fragment is created only when none with this tag is found.
     */
    private void showForgotPasswordFragment() {
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) FragmentUtils
                .findFragmentByTag(getSupportFragmentManager(), "ForgotPasswordFragment");
        if (forgotPasswordFragment == null) {
            forgotPasswordFragment = new ForgotPasswordFragment();
            getSupportFragmentManager().p().r(ViewIds.recoveryFragmentContainer, forgotPasswordFragment,
                    "ForgotPasswordFragment").i();
        }
    }

    private void showForgotUsernameFragment() {

        ForgotUsernameFragment forgotUsernameFragment = (ForgotUsernameFragment) FragmentUtils
                .findFragmentByTag(getSupportFragmentManager(), "ForgotUsernameFragment");

        if (forgotUsernameFragment == null) {
            forgotUsernameFragment = new ForgotUsernameFragment();
            getSupportFragmentManager().p().r(ViewIds.recoveryFragmentContainer, forgotUsernameFragment,
                    "ForgotUsernameFragment").i();
        }
    }

    @Override
    public void onUsernameLookupResult(final OnlineAccountStatus onlineAccountStatus, final String email, final String phoneNumber) {
        // Tabs and toolbar are hidden for every status, including ones with no matching case, and
        // nothing here shows them again.
        tabLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        AccountRecoveryBaseFragment fragment = null;
        String fragmentTag = null;
        // Each status gets its own confirmation fragment and tag; any other status leaves the
        // current content in place.
        switch (onlineAccountStatus) {
            case ACTIVE:
                fragment = new ForgotUsernameOktaConfirmationFragment();
                fragmentTag = "ForgotUsernameActiveConfirmationFragment";
                break;
            case PASSWORD_RESET:
                fragment = ForgotUsernameProvisionedConfirmationFragment.newInstance(email, phoneNumber);
                fragmentTag = "ForgotUsernameProvisionedConfirmationFragment";
                break;
            case NOT_FOUND:
                fragment = new ForgotUsernameCisConfirmationFragment();
                fragmentTag = "ForgotUsernameNotFoundConfirmationFragment";
                break;
            case RECOVERY:
                fragment = ForgotUsernameRecoveryConfirmationFragment.newInstance(email, phoneNumber);
                fragmentTag = "ForgotUsernameRecoveryConfirmationFragment";
                break;
            default:
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().p().r(ViewIds.recoveryFragmentContainer, fragment, fragmentTag).i();
        }
    }

    /**
     * Returns the chosen link to the caller as "buttonLink" with RESULT_OK, then closes.
     */
    @Override
    public void onButtonLinkSelected(final String buttonLink) {
        final Intent intent = new Intent();
        intent.putExtra("buttonLink", buttonLink);
        setResult(RESULT_OK, intent);
        finish();
    }

    public enum RecoveryTab {
        PASSWORD,
        USERNAME
    }

    /**
     * Only a() acts; b() and c() are deliberately empty.
     */
    private class TabChangeListener implements TabLayout.d_2 {

        @Override
        public void a(final TabLayout.g_2 tab) {

            // Any tab whose i() is not PASSWORD, null included, opens the username form.
            if (RecoveryTab.PASSWORD.equals(tab.i())) {
                openPasswordTab(ForgotAccountCredentialsActivity.this);
            } else {
                openUsernameTab(ForgotAccountCredentialsActivity.this);
            }
        }

        @Override
        public void b(final TabLayout.g_2 tab) {
        }

        @Override
        public void c(final TabLayout.g_2 tab) {
        }
    }
}
