/*
 * Edits hotel search preferences across two tabs, Amenities and Brands, each showing its own
 * fragment in the preferences container. A SearchPreferencesViewModel built from the API client
 * and the stored search preferences holds the edits. Its observed state decides whether the save
 * item is enabled, and the reset text clears the preferences through it. Saving persists the
 * preferences, clears the member's pending-sync flag and finishes with result code 100.
 */
package com.drabenix.android.feature.searchpreferences.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.prefs.MemberPreferences;
import com.drabenix.android.prefs.SearchPreferences;
import com.drabenix.android.ui.util.FragmentUtil;
import com.google.android.material.tabs.TabLayout;

import api.ApiClient;

import di.ServiceLocator;

import helpers.ViewModelFactories;

import resources.LayoutIds;
import resources.MenuIds;
import resources.StringIds;
import resources.ViewIds;

import base.BaseTrackingActivity;

import preferences.AmenitiesFragment;
import preferences.BrandsFragment;

import viewmodels.SearchPreferencesViewModel;

import analytics.Analytics;

public class HotelSearchPreferencesActivity extends BaseTrackingActivity {

    /**
     * Null until onCreateOptionsMenu runs; updateSaveState skips any state that arrives before
     * then.
     */
    private MenuItem saveMenuItem;

    private enum TabType {
        DEFAULT,
        AMENITIES,
        BRANDS
    }

    private SearchPreferencesViewModel viewModel;

    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.fromSupplier(() ->
            new SearchPreferencesViewModel(
                    ServiceLocator.get(ApiClient.class),
                    ServiceLocator.get(SearchPreferences.class)
            )
    );

    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        /**
         * Looks up the brands fragment by tag and creates one only when none is found; replace
         * removes whatever the container held, so the two tabs' fragments swap rather than stack.
         */
        private void showBrandsFragment() {
            BrandsFragment fragment = FragmentUtil.findFragmentByTag(getSupportFragmentManager(), "SearchPreferencesBrandsFragment");
            if (fragment == null) {
                fragment = new BrandsFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(ViewIds.preferences_container, fragment, "SearchPreferencesBrandsFragment")
                        .commit();
            }
        }

        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Any tab whose tag is not AMENITIES, which here means the Brands tab, shows the
            // brands fragment.
            if (TabType.AMENITIES.equals(tab.getTag())) {
                showAmenitiesFragment();
            } else {
                showBrandsFragment();
            }
        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {
        }
    }

    private void showAmenitiesFragment() {
        AmenitiesFragment fragment = FragmentUtil.findFragmentByTag(getSupportFragmentManager(), "SearchPreferencesAmenitiesFragment");
        if (fragment == null) {
            fragment = new AmenitiesFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.preferences_container, fragment, "SearchPreferencesAmenitiesFragment")
                    .commit();
        }
    }

    /**
     * CLEAN disables saving and every other state enables it.
     */
    private void updateSaveState(SearchPreferencesViewModel.State state) {
        if (saveMenuItem == null) {
            return;
        }
        if (state == SearchPreferencesViewModel.State.CLEAN) {
            saveMenuItem.setEnabled(false);
        } else {
            saveMenuItem.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_hotel_search_preferences);

        initToolbar();

        final TabLayout tabLayout = findViewById(ViewIds.tab_layout);

        // Setup tabs in the ui, will default to AMENITIES first
        final TabLayout.Tab amenitiesTab = tabLayout.newTab();
        amenitiesTab.setText(StringIds.amenities_tab);
        amenitiesTab.setTag(TabType.AMENITIES);
        final TabLayout.Tab brandsFirstTab = tabLayout.newTab();
        brandsFirstTab.setText(StringIds.brands_tab);
        brandsFirstTab.setTag(TabType.BRANDS);
        tabLayout.addTab(amenitiesTab);
        tabLayout.addTab(brandsFirstTab);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        // Amenities is selected after the listener is attached. The first fragment is still added
        // explicitly below on first creation, and the fragment manager restores it after
        // recreation.
        amenitiesTab.select();

        final TextView resetText = findViewById(ViewIds.reset_text);
        // The lambda reads viewModel only when clicked, which is after onCreate has assigned it a
        // few lines below.
        resetText.setOnClickListener(view -> viewModel.clearPreferences());

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchPreferencesViewModel.class);
        // The observer can fire before the menu exists; onCreateOptionsMenu then replays the
        // current value onto the new item.
        viewModel.getState().observe(this, this::updateSaveState);

        if (savedInstanceState == null) {
            showAmenitiesFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_done, menu);
        saveMenuItem = menu.findItem(ViewIds.action_done);
        // Starts disabled, then takes the view model's current state if one has already been
        // posted.
        saveMenuItem.setEnabled(false);
        final SearchPreferencesViewModel.State state = viewModel.getState().getValue();
        if (state != null) {
            updateSaveState(state);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ViewIds.action_done) {
            Analytics.trackEvent("SaveChangesBTN");
            // Saves through the view model, clears the pending-sync flag, and then returns result
            // code 100 rather than RESULT_OK.
            viewModel.savePreferences();
            MemberPreferences memberPreferences = new MemberPreferences(this);
            memberPreferences.setPendingSync(false);
            setResult(100);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to tracking on every resume, including returns from other screens.
        trackScreen("Edit Profile - Search Preferences");
    }
}
