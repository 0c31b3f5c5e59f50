/*
 * Hosts rate selection: it reads the check-in date and rate code from the intent, builds a
 * SearchRateViewModel around a Reservation holding them, and shows RatesFragment in the rates
 * container. Tapping done copies the view model's rate choice into the ChoiceData singleton and
 * returns the selected RatePlan with RESULT_OK.
 */
package com.drabenix.android.feature.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.search.viewmodel.SearchRateViewModel;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

import api.ApiClient;

import di.ServiceLocator;

import helpers.ApiService;
import helpers.KeyboardUtil;
import helpers.ViewModelFactories;

import resources.LayoutIds;
import resources.MenuIds;
import resources.SearchExtras;
import resources.ViewIds;

import org.joda.time.LocalDate;

import repository.RateRepository;
import base.BaseActivity;

import rates.RatesFragment;

public class SearchRateSelectorActivity extends BaseActivity {

    private SearchRateViewModel viewModel;
    private LocalDate checkInDate;
    private String rateCode;

    /**
     * The supplier reads rateCode and checkInDate when the view model is first created, so
     * readExtras must run before the ViewModelProvider lookup in onCreate. On recreation the
     * stored view model is reused and this supplier is not called again. Check-in is passed as
     * epoch milliseconds for the start of that date in the default time zone.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.fromSupplier(() -> {
        Reservation model = new Reservation();
        model.setRateCode(rateCode);
        model.setCheckin(checkInDate.toDate().getTime());
        return new SearchRateViewModel(
            ServiceLocator.get(ChoiceData.class),
            ServiceLocator.get(ApiService.class),
            model,
            ChoiceData.getInstance().getMember(),
            ServiceLocator.get(RateRepository.class),
            ServiceLocator.get(ApiClient.class),
            ServiceLocator.get(FirebaseUtil.class));
    });

    /**
     * A missing check-in defaults to today; a past date in the extra is kept as given, with no
     * clamping to today.
     */
    private void readExtras(final Intent intent) {
        if (intent.hasExtra(SearchExtras.CHECK_IN)) {
            checkInDate = LocalDate.parse(intent.getStringExtra(SearchExtras.CHECK_IN));
        } else {
            checkInDate = LocalDate.now();
        }
        rateCode = intent.getStringExtra(SearchExtras.RATE_CODE);
    }

    /**
     * The rate filter flag is set whenever the chosen rate is not the default one. The plan goes
     * back under the OUTPUT_SELECTED_RATE_PLAN extra key before the activity finishes.
     */
    public void selectRatePlan() {
        ChoiceData.getInstance().setRateFilterEnabled(!viewModel.isDefaultRate());
        RatePlan ratePlan = viewModel.getSelectedRatePlan();
        ChoiceData.getInstance().setRateCode(viewModel.getRateCode());
        Intent intent = new Intent();
        intent.putExtra("com.drabenix.android.extras.OUTPUT_SELECTED_RATE_PLAN", ratePlan);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_search_rate_selector);

        initNavigation();
        initToolbar();

        readExtras(getIntent());

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchRateViewModel.class);

        // Added only on first creation; after recreation the fragment manager restores the
        // existing RatesFragment, so adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.rates_container, new RatesFragment())
                .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_done) {
            selectRatePlan();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard only when the activity is finishing, before the base pause
        // handling runs.
        if (isFinishing()) {
            KeyboardUtil.hideKeyboard(this, getWindow().getDecorView());
        }
        super.onPause();
    }
}
