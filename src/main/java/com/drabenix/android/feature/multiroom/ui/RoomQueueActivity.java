/*
 * Shows the queue of rooms being booked together and sends the user on to checkout. A
 * RoomSelectionViewModel comes from the nested factory, which builds it from the intent extras or
 * restores it from the "roomQueue" bundle written in onSaveInstanceState. The model's
 * total-quantity LiveData drives the title, the action button label and whether back asks for
 * confirmation. The action button calls continueToCheckout, which caps the queue at nine rooms and
 * then routes to ValdeTixActivity, the bridge checkout screen or CreateCheckoutActivity. A sticky
 * BookScreenEvent or CloseScreenEvent closes the screen while it is registered between onResume
 * and onPause.
 */
package com.drabenix.android.feature.multiroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.BaseActivity;
import app.di6.ServiceLocator;
import app.multiroom.ui.MultiRoomFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.state.ValdeTixConfiguration;

import events.BookScreenEvent;
import events.CloseScreenEvent;

import chi.feature.valdetix.ui.ValdeTixActivity;
import chi.mobile.app.bridge.feature.checkout.CreateCheckoutBridgeActivity;
import chi.mobile.service.booking.BookingConstraints;
import chi.mobile.service.booking.BookingContext;
import chi.mobile.service.booking.BookingContextService;
import chi.mobile.service.booking.Room2;
import chi.mobile.service.booking.RoomComplement;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.ui.util.NavigationButtonConfig;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;

import hotel.domain.AmenityType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import room.selection.PendingRoomItem;
import room.selection.RoomSelectionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomQueueActivity extends BaseActivity {

    private RoomSelectionViewModel viewModel;
    private Button actionButton;
    /**
     * updateRoomCount sets this to false whenever the count reaches zero, so back then leaves
     * without the dialog.
     */
    private boolean exitWarningEnabled = true;

    @Override
    protected NavigationButtonConfig getToolbarConfig() {
        return NavigationButtonConfig.backNavigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 28 is handled here. Result code 99 passes the serialized "exception" extra
        // to showError, and every other result is only logged.
        if (28 == requestCode) {
            Logger2.debug("RoomQueueActivity result received.");
            if (99 == resultCode) {
                showError((Exception) data.getSerializableExtra("exception"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With at least one room queued, back asks before leaving. With none, it behaves normally.
        if (exitWarningEnabled) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRoomQueue);
        setUpActionBar();
        // initialize shared model
        viewModel = new ViewModelProvider(this, new RoomQueueViewModelFactory(getIntent().getExtras(), savedInstanceState)).get(RoomSelectionViewModel.class);


        actionButton = findViewById(ViewIds.actionButton);
        actionButton.setOnClickListener(view -> continueToCheckout());
        // Each new total refreshes the title, the button and the back behaviour through
        // updateRoomCount.
        viewModel.getTotalQuantityLiveData().observe(this, quantity -> updateRoomCount(quantity));

        // Runs only on first creation. After recreation the fragment manager restores
        // MultiRoomFragment itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            // initial add to fragment manager
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragmentContainer, new MultiRoomFragment())
                    .commit();

        }
    }

    @Subscribe(sticky = true)
    public void onEvent(BookScreenEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sends a page-view event on every resume, including each return from a later screen.
        ServiceLocator.get(BrazeAnalytics.class).trackMultiRoomPageViewed();
    }


    /**
     * Writes the model state under "roomQueue", the key the factory reads back when the activity
     * is recreated without its ViewModel.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        viewModel.saveState(bundle);
        outState.putBundle("roomQueue", bundle);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(sticky = true)
    public void onEvent(CloseScreenEvent event) {
        finish();
    }

    /**
     * Builds the model from the launching intent's extras. The incoming PendingRoom supplies the
     * queue's rate plan through its room stay charges.
     */
    private static class RoomQueueViewModelFactory implements ViewModelProvider.Factory {
        private Bundle arguments;
        private Bundle savedState;

        public RoomQueueViewModelFactory(Bundle arguments, Bundle savedState) {
            this.arguments = arguments;
            this.savedState = savedState;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            final HotelInfo hotel = arguments.getParcelable(IntentExtras.HOTEL_INFO);
            final Reservation reservation = arguments.getParcelable(IntentExtras.RESERVATION);
            final PendingRoom pendingRoom = arguments.getParcelable(IntentExtras.PENDING_ROOM);
            RoomSelectionViewModel viewModel = new RoomSelectionViewModel();
            viewModel.setHotelInfo(hotel);
            viewModel.setReservation(reservation);
            viewModel.setRatePlan(pendingRoom.getRoomStayCharges().getRatePlan());
            // The PROMOTION_DISCOUNT int is stored through setGuestCount, and continueToCheckout
            // later sends it on as "promotion_discount".
            if (arguments.containsKey(IntentExtras.PROMOTION_DISCOUNT)) {
                viewModel.setGuestCount(arguments.getInt(IntentExtras.PROMOTION_DISCOUNT));
            }
            // The guest profile and active client file come from the ChoiceData instance and are
            // set only when present.
            ChoiceData data = ChoiceData.getInstance2();
            if (data.getGuestProfileResponse() != null) {
                viewModel.setGuestProfileResponse(data.getGuestProfileResponse());
            }
            if (data.getActiveClientFile() != null) {
                viewModel.setClientFile(data.getActiveClientFile());
            }

            // A fresh start seeds the queue with the room passed in. On recreation, restoreState
            // gets the bundle that onSaveInstanceState wrote instead.
            if (savedState == null) {
                // This is initial startup
                viewModel.addRoom(pendingRoom);
            } else {
                Bundle bundle = savedState.getBundle("roomQueue");
                viewModel.restoreState(bundle);
            }
            // The cast is unchecked. It holds because this activity only asks the provider for
            // RoomSelectionViewModel.
            return (T) viewModel;
        }
    }

    /**
     * Each queue item is expanded by its quantity, so an item with quantity 3 adds the same
     * PendingRoom object three times. With no selected rooms the list stays empty. Unlike the
     * single-room call in AddRoomActivity, this configuration carries checkout criteria, and the
     * activity starts without waiting for a result.
     */
    private void startValdeTix() {
        Intent intent = new Intent(this, ValdeTixActivity.class);
        ArrayList<PendingRoom> pendingRooms = new ArrayList<>();
        if (viewModel.getSelectedRoomsLiveData().getValue() != null) {
            for (PendingRoomItem item : viewModel.getSelectedRoomsLiveData().getValue()) {
                for(int index =0; index< item.getQuantity(); index++) {
                    pendingRooms.add(item.getPendingRoom());
                }
            }
        }
        ValdeTixConfiguration configuration = new ValdeTixConfiguration(
                viewModel.getHotelInfo().getCode(),
                viewModel.buildCheckoutCriteria(),
                viewModel.getReservation(),
                pendingRooms,
                true,
                false,
                false
        );

        intent.putExtra("valdeTixConfiguration", configuration);
        startActivity(intent);
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(StringResources.leaveRoomQueueTitle)
                .setMessage(StringResources.leaveRoomQueueMessage)
                .setPositiveButton(StringResources.leaveRoomQueueConfirm, (dialogInterface, i) -> finish())
                .setNegativeButton(StringResources.leaveRoomQueueCancel, null)
                .show();
    }

    private void showTooManyRoomsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(StringResources.tooManyRoomsTitle)
                .setMessage(StringResources.tooManyRoomsMessage)
                .setPositiveButton(StringResources.ok, null)
                .show();
    }

    private void continueToCheckout() {
        // The count comes from buildRoomStayCriteria: 9 rooms go ahead, while 10 show the dialog
        // and stop.
        boolean tooManyRooms = viewModel.buildRoomStayCriteria().getRooms().size() > 9;
        if(tooManyRooms){
            showTooManyRoomsDialog();
            return;
        }
        // Hotels that need child ages, or that are adult-only, go through ValdeTixActivity first.
        // All others go straight to checkout.
        if (viewModel.getHotelInfo().getChildAgesRequired() || viewModel.getHotelInfo().getAdultOnlyHotel()) {
            startValdeTix();
        } else {

            // This flag chooses between the bridge checkout, fed through BookingContextService,
            // and CreateCheckoutActivity, fed through intent extras.
            if (firebaseUtil.isDesignRefreshCheckoutActive()) {
                BookingContextService contextService = ServiceLocator.get(BookingContextService.class);
                BookingContext previousContext = contextService.getBookingContext();

                // Copies the hotel, rate plan, dates, corporate account and promo code from the
                // current context. The rooms are replaced with those from the queue's checkout
                // criteria, and the constraints start from a new BookingConstraints.
                BookingContext updatedContext = new BookingContext(
                        previousContext.getHotelCode(),
                        previousContext.getRatePlanCode(),
                        previousContext.getRatePlanName(),
                        viewModel.buildCheckoutCriteria().getRoomStay().getRooms()
                                .stream()
                                .map(r -> {
                                    // A ROLLAWAY or CRIB extra bed becomes one matching complement
                                    // with quantity 1. Any other extra bed value, or none, leaves
                                    // the list empty.
                                    List<RoomComplement> complements = new ArrayList<>();
                                    RoomComplement complement = null;

                                    if (r.getExtraBed() != null) {
                                        switch (r.getExtraBed()) {
                                            case ROLLAWAY:
                                                complement = new RoomComplement(AmenityType.ROLLAWAY, 1);
                                                break;
                                            case CRIB:
                                                complement = new RoomComplement(AmenityType.CRIB, 1);
                                                break;
                                        }

                                        if (complement != null) complements.add(complement);
                                    }

                                    // Every room takes the context's rate plan code rather than a
                                    // code of its own.
                                    return new Room2(
                                            r.getRoomCode(),
                                            previousContext.getRatePlanCode(),
                                            r.getAdults(),
                                            r.getMinors(),
                                            r.getAgeOfMinors(),
                                            complements);
                                })
                                .collect(Collectors.toList()),
                        previousContext.getCheckInDate(),
                        previousContext.getCheckOutDate(),
                        previousContext.getCorporateAccountId(),
                        previousContext.getCorporateAccountName(),
                        new BookingConstraints(),
                        null,
                        null,
                        previousContext.getPromoCode(),
                        null,
                        ""
                );

                // The service holds the new context before the bridge activity starts.
                contextService.setBookingContext(updatedContext);

                Intent intent = new Intent(this, CreateCheckoutBridgeActivity.class);
                intent.putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE", viewModel.getReservation().getCheckoutRateCode());
                intent.putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_NAME", viewModel.getReservation().getCheckoutRateDesc());
                intent.putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", viewModel.getHotelInfo().getCode());
                startActivity(intent);
            } else {

                Intent intent = new Intent(this, CreateCheckoutActivity.class);
                intent.putExtra("checkout_criteria", viewModel.buildCheckoutCriteria());
                intent.putExtra("reservation", viewModel.getReservation());
                intent.putExtra("hotel_code", viewModel.getHotelInfo().getCode());
                intent.putExtra("promotion_discount", viewModel.getGuestCount());
                startActivity(intent);

            }

        }
    }

    /**
     * The second title number is never below the count: 2 queued on a 3-room reservation shows 2
     * and 3, while 4 queued shows 4 and 4.
     */
    private void updateRoomCount(int roomCount) {
        setTitle(getString(StringResources.roomQueueTitle, new Object[]{
                roomCount,
                Math.max(roomCount, viewModel.getReservation().getRooms())}));
        // The label is chosen in order: guaranteed brand first, then a PPC plan or fee with no
        // price shown, otherwise a label with the total price. The singular wording applies only
        // to exactly one room, so zero rooms use the plural.
        if (viewModel.isGuaranteedBrand()) {
            findViewById(ViewIds.hintView).setVisibility(View.VISIBLE);
            // show different action text
            actionButton.setText(getString(StringResources.guaranteedBrandButton));
        } else if (hasRatePlanOrFee()) {
            // special label when a PPC rate plan or a fee applies
            if(roomCount != 1) {
                actionButton.setText(getString(StringResources.bookRoomsButton, roomCount));
            } else {
                actionButton.setText(getString(StringResources.bookRoomButton, roomCount));
            }
        } else {
            // standard action button label for all other cases
            if(roomCount != 1) {
                actionButton.setText(getString(StringResources.bookRoomsWithPriceButton, roomCount, viewModel.getTotalPriceText()));
            } else {
                actionButton.setText(getString(StringResources.bookRoomWithPriceButton, roomCount, viewModel.getTotalPriceText()));
            }
        }
        // At zero rooms checkout is disabled and back exits with no dialog.
        actionButton.setEnabled(roomCount != 0);
        exitWarningEnabled = roomCount != 0;
    }

    // true when a PPC rate plan or a hotel fee applies
    private boolean hasRatePlanOrFee() {
        // A null rate plan skips the PPC check, so only the fee test decides.
        return (viewModel.getRatePlan() != null && RatePlanCodes.isPpc(viewModel.getRatePlan().getRatePlanCode()))
                || viewModel.getHotelInfo().getFeeOrNull() != null;
    }
}
