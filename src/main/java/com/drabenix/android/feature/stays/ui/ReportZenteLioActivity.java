/*
 * Hosts one fragment container and switches it between a stay form and a rewards detail screen
 * based on values from a view-model topic. onCreate obtains the view model through
 * ViewModelFactory, sets the layout and then observes the topic with this activity as owner. A
 * null value shows the confirmation screen and any other value shows the form.
 */
package com.drabenix.android.feature.stays.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.R;
import app.base.ui.BaseActivity;
import app.di19.KoinLocator;
import app.zentelio.ZenteLioViewModel;
import app.repository.ReferenceDataRepository;
import reservations.ReservationRepository;
import stay.ui.RewardsDetailFragment;
import stay.ui.StayFormFragment;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.ui.util.FragmentUtils;

public class ReportZenteLioActivity extends BaseActivity {


    /**
     * Builds ZenteLioViewModel from dependencies fetched through KoinLocator. ViewModelProvider
     * calls this only when no instance exists yet in this activity's store, so the view model
     * survives recreation.
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory  {

        @Override
        public  <T extends ViewModel> T create(Class<T> modelClass) {

            // Passes only when the requested class is ZenteLioViewModel or a subclass of it; any
            // other request throws.
            if (!ZenteLioViewModel.class.isAssignableFrom(modelClass)) {
                throw new IllegalArgumentException("Can only create a ReportZenteLioActivityViewModel.");
            }

            // The four dependencies are fetched from KoinLocator at creation time rather than held
            // by the factory.
            ZenteLioViewModel vm = new ZenteLioViewModel(
                    KoinLocator.get(Application.class),
                    KoinLocator.get(GuestProfileManager.class),
                    KoinLocator.get(ReferenceDataRepository.class),
                    KoinLocator.get(ReservationRepository.class)
            );

            return (T) vm;
        }
    }

    private void showZenteLioForm() {
        Fragment fragment = FragmentUtils.findFragmentById(getSupportFragmentManager(), R.id.fragment_container);

        // Skipping when a StayFormFragment is already showing stops repeated topic values from
        // stacking duplicate forms.
        if (!(fragment instanceof StayFormFragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            new StayFormFragment());
            // A back-stack entry is recorded only when an existing fragment is replaced, so back
            // returns to it; the first form placed in an empty container gets none.
            if (fragment != null) {
                transaction.addToBackStack("missing-stay-form");
            }
            transaction.commit();
        }
    }

    private void showConfirmationForm() {
        Fragment fragment = FragmentUtils.findFragmentById(getSupportFragmentManager(), R.id.fragment_container);

        if (!(fragment instanceof RewardsDetailFragment)) {
            // Unlike the form, this replacement records no back-stack entry.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new RewardsDetailFragment())
                    .commit();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZenteLioViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ZenteLioViewModel.class);

        setContentView(R.layout.activity_report_missing_stay);
        applyWindowInsets();
        setUpActionBar();

        // Registered after setContentView because both branches replace a fragment in
        // R.id.fragment_container, which must already exist.
        viewModel.getZenteLioTopic().observe(this, toViewEvent -> {

            if (toViewEvent == null) {
                showConfirmationForm();
            } else {
                showZenteLioForm();
            }
        });
        logMessage("Missing Points");
    }
}
