/*
 * Shows a two-tab screen for recovering a password or a username, hosting one fragment per choice
 * in R.id.container. onCreate builds both tabs, each given a RecoveryTab value, attaches
 * TabSelectionListener, and then picks the starting tab. The listener compares the tab's value to
 * RecoveryTab.PASSWORD to choose which fragment to place. Each placement looks up its tag first,
 * so a fragment the manager already holds is not placed again.
 */
package com.drabenix.android.feature.common.ui;

import common.ViewFinder;

import credentials.PasswordFragment;
import credentials.UsernameFragment;

import base.BaseActivity;

import android.os.Bundle;

import com.drabenix.android.R;
import com.drabenix.android.ui.util.FragmentHelper;
import com.google.android.material.tabs.TabLayout;

public class ForgotCredentialsActivity extends BaseActivity {

    /**
     * Tags are used both to place each fragment and to find it again, so the two must stay
     * distinct.
     */
    private static final String FRAGMENT_TAG_PASSWORD = "ForgotPasswordFragment";
    private static final String FRAGMENT_TAG_USERNAME = "ForgotUsernameFragment";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setUpToolbar();
        TabLayout tabLayout = ViewFinder.findView(this, R.id.recover_credential_tabs);
        TabLayout.g_2 tabPassword = tabLayout.E();
        tabPassword.w(R.string.password_string);
        tabPassword.v(RecoveryTab.PASSWORD);

        TabLayout.g_2 tabUsername = tabLayout.E();
        tabUsername.w(R.string.username_string);
        tabUsername.v(RecoveryTab.USERNAME);

        tabLayout.i(tabPassword);
        tabLayout.i(tabUsername);

        tabLayout.h(new TabSelectionListener());
        // The tab matching a restored username fragment, else the password tab, is selected after
        // the listener is attached.
        if (savedInstanceState != null
                && FragmentHelper.findFragment(getSupportFragmentManager(), FRAGMENT_TAG_USERNAME) != null) {
            tabUsername.n();
        } else {
            tabPassword.n();
        }
        // On a fresh start the password fragment is placed. On recreation the fragment manager
        // restores whatever it held before, so nothing is placed here.
        if (savedInstanceState == null) {
            addPasswordFragment();
        }
    }

    private void addPasswordFragment() {
        PasswordFragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), FRAGMENT_TAG_PASSWORD);
        if (fragment == null) {
            getSupportFragmentManager().o()
                    .t(R.id.container, new PasswordFragment(), FRAGMENT_TAG_PASSWORD)
                    .i();
        }
    }

    /**
     * The listener checks only PASSWORD, so any other value on a tab leads to the username
     * fragment.
     */
    public enum RecoveryTab {
        DEFAULT,
        PASSWORD,
        USERNAME
    }

    private class TabSelectionListener implements TabLayout.d_2 {
        @Override
        public void a(final TabLayout.g_2 tab) {

        }

        @Override
        public void b(final TabLayout.g_2 tab) {
            // equals on the enum constant is false for null or any other value, so those cases
            // fall through to the username branch.
            if (RecoveryTab.PASSWORD.equals(tab.j())) {
                addPasswordFragment();
            } else {
                addUsernameFragment();
            }
        }

        @Override
        public void c(final TabLayout.g_2 tab) {

        }

        /**
         * Has the same tag check as addPasswordFragment, so selecting the username tab again
         * leaves the existing UsernameFragment in place.
         */
        private void addUsernameFragment() {
            UsernameFragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), FRAGMENT_TAG_USERNAME);
            if (fragment == null) {
                getSupportFragmentManager()
                        .o()
                        .t(R.id.container, new UsernameFragment(), FRAGMENT_TAG_USERNAME)
                        .i();
            }
        }
    }
}
