/*
 * Hosts the guest assignment fragment and connects it to checkout. onCreate reads pending rooms,
 * checkout criteria, a reservation and an add-room flag from the intent, and loads configurations.
 * These fields must be set before the view model is requested, because the factory's
 * createViewModel reads them. startCheckout launches checkout for a result, returnPendingRoom
 * finishes with a chosen room, and onActivityResult shows an error or a dialog for some checkout
 * failures.
 */
package com.drabenix.android.feature.valdetix.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.androiddata.service.webapi.model.Configurations;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;

import java.util.HashMap;
import java.util.List;

import base.BaseActivity;
import common.ActivityHolder;
import common.ErrorMessages;
import common.ViewModelFactories;
import config.ConfigurationProvider;
import core.ExtraBundleConstants;
import core.ServiceProvider;
import viewmodel.GuestAssignmentViewModel;

public class ValdeTixActivity extends BaseActivity implements ValdeTixFragment.ValdeTixListener {

    private GuestAssignmentViewModel viewModel;

    private List<PendingRoom> pendingRooms;
    private CheckoutCriteria checkoutCriteria;
    private Reservation reservation;
    private Configurations configurations;

    /**
     * The lambda reads the fields only when it is invoked. ViewModelProvider invokes the factory
     * only when no view model is stored yet, so a recreated activity reuses the earlier view
     * model.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.create(this::createViewModel);

    /**
     * Stays false when the intent has no STATE_ADD_ROOM extra; it is passed to the fragment.
     */
    private boolean addRoomRequested = false;

    /**
     * Combines the intent-derived fields with account and booking data from ChoiceData; any field
     * not present in the intent is passed as null.
     */
    private GuestAssignmentViewModel createViewModel() {
        return new GuestAssignmentViewModel(
            ServiceProvider.get(),
            ChoiceData.getInstance().getAccountData(),
            ChoiceData.getInstance().getBookingData(),
            checkoutCriteria,
            reservation,
            configurations,
            pendingRooms
        );
    }

    private void showFragment(HotelInfo info) {
        // Nothing is shown while the hotel info is null; the fragment is created with the add-room
        // flag and the tag "ValdeTixFragment".
        if (info != null) getSupportFragmentManager().q().t(R.id.container, ValdeTixFragment.newInstance(addRoomRequested), "ValdeTixFragment").i();
    }

    @Override
    public void startCheckout() {
        // The extras come from the view model rather than the intent copies, so checkout receives
        // the criteria and reservation as they stand now.
        Intent intent = new Intent(ValdeTixActivity.this, CreateCheckoutActivity.class);
        intent.putExtra("checkout_criteria", viewModel.getCheckoutCriteria());
        intent.putExtra("reservation", viewModel.getReservation());
        intent.putExtra("hotel_code", viewModel.getHotel().getCode());
        startActivityForResult(intent, 99);
    }

    @Override
    public void returnPendingRoom(PendingRoom pendingRoom) {
        Intent intent = new Intent();
        // The caller receives the room under the key PENDING_ROOM with RESULT_OK, and this
        // activity then closes.
        intent.putExtra("PENDING_ROOM", pendingRoom);
        setResult(RESULT_OK, intent);
        finish();
    }

    static class RetainedActivityHolder extends ActivityHolder<ValdeTixActivity> {

        RetainedActivityHolder(ValdeTixActivity activity) {
            super(activity);
        }

        static RetainedActivityHolder obtain(ValdeTixActivity activity) {
            // Returns whatever the previous instance retained across a configuration change; only
            // a RetainedActivityHolder is reused and passed to attach with the new activity, and
            // otherwise a new holder is made.
            Object instance = activity.getLastCustomNonConfigurationInstance();
            if (instance instanceof RetainedActivityHolder) {
                RetainedActivityHolder holder = (RetainedActivityHolder) instance;
                holder.attach(activity);
                return holder;
            }
            return new RetainedActivityHolder(activity);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requires data to be present; an exception in the result takes precedence over the errors
        // map.
        if (resultCode == 99 && data != null) {
            Exception exception = (Exception) data.getSerializableExtra("exception");
            HashMap<String, String> errors = (HashMap<String, String>) data.getSerializableExtra("errors");

            if (exception != null) {
                activityHolder.showError(
                    ErrorMessages.titleFor(this, exception), ErrorMessages.messageFor(this, exception)
                );
            } else if (errors != null && !errors.isEmpty() && errors.containsKey("TOO_MANY_PEOPLE_IN_ROOM")) {
                // Only the TOO_MANY_PEOPLE_IN_ROOM key leads to this dialog; any other error key
                // produces no UI here.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.r(R.string.rate_for_two_guests_update_reservation);
                dialogBuilder.g(R.string.rate_for_two_guests_update_reservation_message);
                dialogBuilder.o(R.string.update_reservation, null);
                dialogBuilder.u();
            }
        }
    }

    /**
     * Set in onCreate and used by onActivityResult to show checkout exceptions.
     */
    private ValdeTixActivity.RetainedActivityHolder activityHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar);
        setupAppBar();

        // Each extra is read only when present, so a missing one leaves its field null (or false
        // for the flag) when the view model is built.
        if(getIntent().hasExtra("PENDING_ROOMS_LIST")) {
            pendingRooms = getIntent().getParcelableArrayListExtra("PENDING_ROOMS_LIST");
        }

        if(getIntent().hasExtra(ExtraBundleConstants.EXTRA_CHECKOUT_CRITERIA)){
            checkoutCriteria = getIntent().getParcelableExtra(ExtraBundleConstants.EXTRA_CHECKOUT_CRITERIA);
        }

        if(getIntent().hasExtra(ExtraBundleConstants.EXTRA_RESERVATION)) {
            reservation = getIntent().getParcelableExtra(ExtraBundleConstants.EXTRA_RESERVATION);
        }

        if (getIntent().hasExtra("STATE_ADD_ROOM")) {
            addRoomRequested = getIntent().getBooleanExtra("STATE_ADD_ROOM", false);
        }

        configurations = new ConfigurationProvider(this).getConfigurations();

        // Obtained before the view model so that a retained holder is reattached early in
        // onCreate.
        activityHolder = RetainedActivityHolder.obtain(this);

        // Every field that createViewModel reads is assigned above this line, which the factory
        // requires.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GuestAssignmentViewModel.class);
        viewModel.getHotelInfo().i(this, hotelInfo -> showFragment(hotelInfo));
    }
}
