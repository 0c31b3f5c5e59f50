/*
 * Shows membership-level pages in a WebViewBridgeFragment, with one tab per EliteLevel (member,
 * gold, platinum, diamond) that switches the page. onCreate reads an optional "level" query
 * parameter from a deep link to choose the starting tab. On first creation it shows the member
 * page and, for a logged-in deep-link user, calls login with the stored credentials. setupTabs
 * then builds the tabs and selects the one for selectedLevel, falling back to the level held in
 * ChoiceData. TabSelectionListener maps each tab's EliteLevel tag to a page key and title and
 * replaces the fragment.
 */
package com.drabenix.android.feature.rewards.ui;

import android.os.Bundle;
import android.view.View;

import app.checkout2.Navigator;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.model.enums.EliteLevel;
import com.drabenix.androidcommon.util.StringUtils;
import com.google.android.material.tabs.TabLayout;

import app.base.ui.SignInActivity;

import chi.mobile.app.bridge.feature.webview.WebViewBridgeFragment;

import app.auth.UrlResolver;
import app.di19.KoinLocator;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class MembershipLevelsActivity extends SignInActivity {

    /**
     * Fetched from KoinLocator when the activity is constructed; it must stay declared above
     * pageTitle, because field initializers run in order and pageTitle's initializer calls it.
     */
    private final UrlResolver stringLookup = (UrlResolver) KoinLocator.get(UrlResolver.class);


    private final String defaultLevelKey = "membership_level_member";

    private String pageTitle = stringLookup.getAbsoluteUrl(defaultLevelKey, StringResources.membershipLevelMember, false);

    /**
     * Null means no deep link set a level, and setupTabs then fills it from ChoiceData; a deep
     * link always sets it, to EliteLevel.NONE when the parameter is empty or the user is logged
     * out.
     */
    private EliteLevel selectedLevel = null;

    private boolean fromDeepLink = false;

    @Override
    public void onBackPressed() {
        // Opened from a deep link: navigate on instead of finishing
        if (fromDeepLink) {
            Navigator.startNavigationWithData(this, null, null, 36);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMembershipLevels);
        setUpActionBar();

        // Any intent with a data URI counts as a deep link, even one without a level parameter;
        // for example ?level=x goes through EliteLevel.fromString for a logged-in user but becomes
        // NONE when logged out.
        if (getIntent() != null && getIntent().getData() != null) {
            final String levelParam = getIntent().getData().getQueryParameter("level");
            if (!StringUtils.isEmpty2(levelParam) && getChoiceData().isLoggedIn()) {
                selectedLevel = EliteLevel.fromString(levelParam);
            } else {
                selectedLevel = EliteLevel.NONE;
            }

            fromDeepLink = true;
        }

        // Only on first creation; after a restore the fragment manager brings back the existing
        // fragment, and the login is not repeated.
        if (savedInstanceState == null) {
            showWebViewFragment(defaultLevelKey);
            if (fromDeepLink && getChoiceData().isLoggedIn()) {
                login(buildLoginCriteria(credentialStore.getUsername(), credentialStore.getPassword()), false, getChoiceData().isRememberMe(), false, true, 0);
            }
        }

        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logMessage("Membership Levels");
    }

    private void showWebViewFragment(String url) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        ViewIds.fragmentContainer,
                        WebViewBridgeFragment.newInstance(UrlResolver.getUrl(url), null),
                        "WebViewBridgeFragment")
                .commit();
    }

    private void setupTabs() {
        final TabLayout tabs = findViewById(ViewIds.tabLayout);
        tabs.setVisibility(View.VISIBLE);
        final TabLayout.Tab member = tabs.newTab();
        member.setText(StringResources.levelMember);
        member.setTag(EliteLevel.NONE);
        final TabLayout.Tab gold = tabs.newTab();
        gold.setText(StringResources.levelGold);
        gold.setTag(EliteLevel.GOLD);
        final TabLayout.Tab platinum = tabs.newTab();
        platinum.setText(StringResources.levelPlatinum);
        platinum.setTag(EliteLevel.PLATINUM);
        final TabLayout.Tab diamond = tabs.newTab();
        diamond.setText(StringResources.levelDiamond);
        diamond.setTag(EliteLevel.DIAMOND);
        // The first addTab on an empty TabLayout selects that tab, and the listener is not
        // attached yet, so the member tab starts selected without any callback.
        tabs.addTab(member);
        tabs.addTab(gold);
        tabs.addTab(platinum);
        tabs.addTab(diamond);
        tabs.addOnTabSelectedListener(new TabSelectionListener());

        if (selectedLevel == null) {
            selectedLevel = EliteLevel.fromString(ChoiceData.getInstance().getEliteLevelValue());
        }

        // select() on the already-selected member tab reports a reselection, which the listener
        // ignores, so the member page shown in onCreate stays. Selecting any other tab fires
        // onTabSelected and loads that page. A level that matches no case leaves member selected.
        switch (selectedLevel) {
        case NONE:
            member.select();
            break;
        case GOLD:
            gold.select();
            break;
        case PLATINUM:
            platinum.select();
            break;
        case DIAMOND:
            diamond.select();
            break;
        default:
            break;
        }

    }

    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Stays null when the tab has no tag or its level matches no case, and is passed to
            // showWebViewFragment as it is.
            String key = null;
            if (tab.getTag() != null) {
                switch ((EliteLevel) tab.getTag()) {
                case NONE:
                    key = "membership_level_member";
                    pageTitle = stringLookup.getAbsoluteUrl(key, StringResources.membershipLevelMember, false);
                    break;
                case GOLD:
                    key = "membership_level_gold";
                    pageTitle = stringLookup.getAbsoluteUrl(key, StringResources.membershipLevelGold, false);
                    break;
                case PLATINUM:
                    key = "membership_level_platinum";
                    pageTitle = stringLookup.getAbsoluteUrl(key, StringResources.membershipLevelPlatinum, false);
                    break;
                case DIAMOND:
                    key = "membership_level_diamond";
                    pageTitle = stringLookup.getAbsoluteUrl(key, StringResources.membershipLevelDiamond, false);
                    break;
                default:
                    break;
                }
            }

            showWebViewFragment(key);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
