/*
 * Shows promotions under two tabs, For You and All, each tagged with a PromotionsTab value.
 * Selecting a tab logs the screen with Analytics, sets the screen name, and creates that tab's
 * fragment in the content area when none exists under its tag. An intent extra picks the tab shown
 * first, and an event with type 17 refreshes the For You fragment if it exists.
 */
package com.drabenix.android.feature.rewards.ui;

import base.BaseEventActivity;

import android.os.Bundle;

import analytics.Analytics;

import com.drabenix.android.ui.util.FragmentFinder;
import com.google.android.material.tabs.TabLayout;

import events.Subscriber;

import offers.MemberOffersFragment;

import promotions.PromotionsForYouFragment;

import res.Ids;
import res.Layouts;
import res.Strings;

public class PromotionsActivity extends BaseEventActivity {

    public enum PromotionsTab {
        FOR_YOU,
        ALL
    }

    /**
     * Only b reacts to the tab. The a and c callbacks have empty bodies.
     */
    private class TabSelectionHandler implements TabLayout.d_2 {

        @Override
        public void a(TabLayout.Tab tab) {

        }

        @Override
        public void b(TabLayout.Tab tab) {
            Object promotionsTab = tab.j();
            // Anything other than FOR_YOU, including null, falls through to the All view.
            if (PromotionsTab.FOR_YOU.equals(promotionsTab)) {
                PromotionsActivity.showForYouFromTab(PromotionsActivity.this);
            } else {
                PromotionsActivity.showAllFromTab(PromotionsActivity.this);
            }
        }

        @Override
        public void c(TabLayout.Tab tab) {

        }
    }

    /**
     * These static helpers let the handler reach the private show methods through an explicit
     * activity instance.
     */
    static void showForYouFromTab(PromotionsActivity activity) {
        activity.showPromotionsForYou();
    }

    static void showAllFromTab(PromotionsActivity activity) {
        activity.showAllPromotions();
    }

    private void showAllPromotions() {
        Analytics.trackScreen("AllPromotionsTab");
        setScreenName("All Promotions");
        MemberOffersFragment allPromotions = (MemberOffersFragment) FragmentFinder.find(getSupportFragmentManager(), "MemberOffersFragment");
        // When a fragment is already registered under this tag, only analytics and the screen name
        // run.
        if (allPromotions == null) {
            getSupportFragmentManager().q().s(Ids.content, new MemberOffersFragment(), "MemberOffersFragment").i();
        }
    }
    private void showPromotionsForYou() {
        Analytics.trackScreen("PromotionsForYou");
        setScreenName("Promotions For You");
        PromotionsForYouFragment promotionsForYou = (PromotionsForYouFragment) FragmentFinder.find(getSupportFragmentManager(), "PromotionsForYouFragment");
        if (promotionsForYou == null) {
            getSupportFragmentManager().q().s(Ids.content, new PromotionsForYouFragment(), "PromotionsForYouFragment").i();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_promotions);
        setupToolbar();

        TabLayout tabs = (TabLayout) findViewById(Ids.tab_layout);

        TabLayout.Tab forYouTab = tabs.E();
        forYouTab.w(Strings.promotions_for_you);
        // The tags set here are what the handler compares against when a tab is selected.
        forYouTab.setTag(PromotionsTab.FOR_YOU);

        TabLayout.Tab allTab = tabs.E();
        allTab.w(Strings.all_promotions);
        allTab.setTag(PromotionsTab.ALL);

        tabs.i(forYouTab);
        tabs.i(allTab);

        TabLayout.d_2 handler = new TabSelectionHandler();
        tabs.h(handler);

        // Only the presence of the extra matters, not its value. Without an intent or the extra,
        // For You is selected.
        if(getIntent() != null && getIntent().hasExtra("EXTRA_VIEW_ALL_PROMOS")){
            allTab.n();
            // Tracking and fragment setup are also invoked directly here for the initial tab.
            showAllPromotions();
        }else{
            forYouTab.n();
            showPromotionsForYou();
        }
    }

    @Override
    @Subscriber
    public void onEvent(ActivityEvent event) {
        super.onEvent(event);
        // Only events with this type trigger a refresh. Nothing is done when the For You fragment
        // isn't registered.
        if (event.getType() == 17) {
            PromotionsForYouFragment promoFragment = (PromotionsForYouFragment) FragmentFinder.find(this.getSupportFragmentManager(), "PromotionsForYouFragment");
            if (promoFragment != null) {
                promoFragment.refresh();
            }
        }
    }
}
