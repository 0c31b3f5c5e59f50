/*
 * Two tabs tagged with RecoveryTab values switch the container between the password and username
 * forms. TabChangeListener handles the switch through the static helpers openPasswordTab and
 * openUsernameTab. On first launch the password form is shown. On recreation, the fragment already
 * in the container decides which tab is selected, or whether the tabs and toolbar stay hidden for
 * a confirmation. Fragments call back through RecoveryHostListener: a username lookup result
 * replaces the form with a confirmation chosen by account status, and a selected button link
 * finishes the activity with RESULT_OK.
 */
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

import account.host.RecoveryHostListener;

/**
 * Lets the user recover a forgotten password or username, with one tab for each.
 */
public class ForgotAccountCredentialsActivity extends BaseActivity implements RecoveryHostListener {
    private TabLayout tabLayout;

    /**
     * openPasswordTab and openUsernameTab only forward to the private show methods for the given
     * activity.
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

        final TabLayout.Tab passwordTab = tabLayout.newTab();
        passwordTab.setText(StringResources.passwordTab);
        passwordTab.setTag(RecoveryTab.PASSWORD);

        final TabLayout.Tab usernameTab = tabLayout.newTab();
        usernameTab.setText(StringResources.usernameTab);
        usernameTab.setTag(RecoveryTab.USERNAME);

        // Adding the first tab to an empty TabLayout selects it. That happens before the listener
        // is attached below, so it triggers no callback.
        tabLayout.addTab(passwordTab);
        tabLayout.addTab(usernameTab);

        this.tabLayout.addOnTabSelectedListener(new TabChangeListener());

        // On a fresh start the password tab is already selected, so select() is a reselect, which
        // the listener ignores. The form is therefore shown explicitly.
        if (savedInstanceState == null) {
            passwordTab.select();
            showForgotPasswordFragment();
        } else {
            // After recreation the fragment manager has restored the container's fragment.
            // Selecting the username tab fires onTabSelected, which looks up the form by tag
            // before adding a new one.
            final Object current = getSupportFragmentManager().findFragmentById(ViewIds.recoveryFragmentContainer);
            if (current instanceof ForgotUsernameFragment) {
                usernameTab.select();
            } else if (current != null && !(current instanceof ForgotPasswordFragment)) {
                tabLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses a tag lookup so an existing form is reused. replace adds no back stack entry, so
     * switching tabs is not undone by back.
     */
    private void showForgotPasswordFragment() {
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) FragmentUtils
                .findFragmentByTag(getSupportFragmentManager(), "ForgotPasswordFragment");
        if (forgotPasswordFragment == null) {
            forgotPasswordFragment = new ForgotPasswordFragment();
            getSupportFragmentManager().beginTransaction().replace(ViewIds.recoveryFragmentContainer, forgotPasswordFragment,
                    "ForgotPasswordFragment").commit();
        }
    }

    private void showForgotUsernameFragment() {

        ForgotUsernameFragment forgotUsernameFragment = (ForgotUsernameFragment) FragmentUtils
                .findFragmentByTag(getSupportFragmentManager(), "ForgotUsernameFragment");

        if (forgotUsernameFragment == null) {
            forgotUsernameFragment = new ForgotUsernameFragment();
            getSupportFragmentManager().beginTransaction().replace(ViewIds.recoveryFragmentContainer, forgotUsernameFragment,
                    "ForgotUsernameFragment").commit();
        }
    }

    @Override
    public void onUsernameLookupResult(final OnlineAccountStatus onlineAccountStatus, final String email, final String phoneNumber) {
        // The tabs and toolbar are hidden for every status, including one matched by no case; in
        // that case the current form stays in place.
        tabLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        AccountRecoveryBaseFragment fragment = null;
        String fragmentTag = null;
        // Only PASSWORD_RESET and RECOVERY pass the email and phone number to their fragments. The
        // ACTIVE and NOT_FOUND tags differ from their class names.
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
            getSupportFragmentManager().beginTransaction().replace(ViewIds.recoveryFragmentContainer, fragment, fragmentTag).commit();
        }
    }

    @Override
    public void onButtonLinkSelected(final String buttonLink) {
        final Intent intent = new Intent();
        intent.putExtra("buttonLink", buttonLink);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used as tab tags; TabChangeListener compares them with equals.
     */
    public enum RecoveryTab {
        PASSWORD,
        USERNAME
    }

    /**
     * Only onTabSelected acts; onTabUnselected and onTabReselected are deliberately empty.
     */
    private class TabChangeListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(final TabLayout.Tab tab) {

            // Any tab whose tag is not PASSWORD, null included, opens the username form.
            if (RecoveryTab.PASSWORD.equals(tab.getTag())) {
                openPasswordTab(ForgotAccountCredentialsActivity.this);
            } else {
                openUsernameTab(ForgotAccountCredentialsActivity.this);
            }
        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {
        }
    }
}
