/*
 * Hosts the current-stay screen. It reads a ReservationSummary from the launching intent, creates
 * a StayViewModel keyed by that summary's hotel id, and on a fresh start puts a details fragment
 * built from the summary into the container.
 */
package com.drabenix.android.feature.reservation.currentstay;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseActivity;
import app.di19.KoinLocator;
import app.checkout2.TaskExecutors;
import app.checkout2.ViewModelFactories;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androiddata.service.webapi.model.ReservationSummary;

import app.stay.StayViewModel;

import app.ralvetec.RalveTecDetailsFragment;

public class CurrentStayDetailsActivity extends BaseActivity {

    private ReservationSummary reservationSummary;

    /**
     * The provider runs this lambda only when it has no view model yet. It reads
     * reservationSummary at that moment, so the summary must be assigned before the get call
     * below; without a summary the hotel id is null.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() -> new StayViewModel(KoinLocator.get(TaskExecutors.class), KoinLocator.get(GuestProfileManager.class), reservationSummary != null ? reservationSummary.getHotelId() : null));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityContainer);
        applyWindowInsets();
        setUpActionBar();

        // FindReservationActivity.openCurrentStay uses the same key.
        if (getIntent().hasExtra("reservation_summary")) {
            reservationSummary = getIntent().getParcelableExtra("reservation_summary");
        }

        // Ties the view model to this activity's scope before the fragment is added.
        StayViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(StayViewModel.class);

        // After recreation the FragmentManager restores the existing fragment, so replacing again
        // would discard that restored state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            RalveTecDetailsFragment ralveTecFragment = RalveTecDetailsFragment.newInstance(reservationSummary);
            transaction.replace(ViewIds.fragmentContainer, ralveTecFragment, "CurrentStaysDetailsFragment").commit();
        }


     }
}
