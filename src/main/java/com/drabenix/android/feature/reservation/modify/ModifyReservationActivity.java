package com.drabenix.android.feature.reservation.modify;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.auth.DelegatingAuthProvider;
import app.base.ui.BaseActivity;
import app.checkout.result.CheckoutViewModel;
import app.checkout2.TaskExecutors;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.reservation.ModifyReservationFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;

import hotel.datamanager.HotelRepository;

/**
 * The older screen for changing a reservation (the one the flags choose when the redesigned modify
 * bridge is off). It is started with the checkout context id, the hotel code and the rate plan code
 * of the reservation, loads that checkout into the activity-scoped CheckoutViewModel that
 * ModifyReservationFragment edits, and opens the confirmation of the changed booking once the
 * fragment reports the reservation updated.
 */
public class ModifyReservationActivity extends BaseActivity implements ModifyReservationFragment.ReservationUpdateListener {

    private static final String EXTRA_CONTEXT_ID = "com.drabenix.android.intent.extra.CONTEXT_ID";
    private static final String EXTRA_HOTEL_CODE = "com.drabenix.android.intent.extra.HOTEL_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityContainer);

        Intent intent = getIntent();
        String contextId = intent.getStringExtra(EXTRA_CONTEXT_ID);
        String hotelCode = intent.getStringExtra(EXTRA_HOTEL_CODE);
        String ratePlanCode = intent.getStringExtra(IntentExtras.RATE_PLAN_CODE);

        // The fragment looks the view model up in this activity's store, so it is created here,
        // before the fragment, with the reservation the intent names.
        ViewModelProvider.Factory factory = ViewModelFactories.createFactory(this, handle ->
                new CheckoutViewModel(getApplication(), handle, new TaskExecutors(),
                        contextId, hotelCode, ratePlanCode,
                        KoinLocator.get(GuestProfileManager.class),
                        KoinLocator.get(HotelRepository.class),
                        KoinLocator.get(DelegatingAuthProvider.class)));
        new ViewModelProvider(this, factory).get(CheckoutViewModel.class);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragmentContainer, new ModifyReservationFragment(), "ModifyReservationFragment")
                    .commit();
        }
    }

    @Override
    public void onReservationUpdated(CheckoutServiceResponse response, HotelInfo hotelInfo) {
        Intent intent = new Intent(this, ReservationConfirmationActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.CHECKOUT_RESPONSE", response);
        intent.putExtra("booking_type", ReservationConfirmationActivity.BookingType.MODIFY);
        startActivity(intent);
        finish();
    }
}
