/*
 * Lets the user pick a room for a reservation and sends the chosen room on to the next step. A
 * RoomViewModel built from the ROOM_CONFIGURATION intent extra emits a RoomViewState; once the
 * state carries both hotel and reservation, applyConfiguration copies them and three flags into
 * fields, sets the toolbar and shows AddRoomInfoFragment. When onRoomChargesLoaded delivers a room
 * and its charges, a PendingRoom is built. Depending on those flags it is returned to the caller,
 * submitted through RoomSelection, or sent to ValdeTixActivity, RoomQueueActivity or
 * CreateCheckoutActivity. Results from ValdeTix and checkout come back through onActivityResult,
 * and a sticky BookScreenEvent, received only while the screen is resumed, closes it.
 */
package com.drabenix.android.feature.room.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import events.BookScreenEvent;

import app.checkout2.CheckoutHelper;
import app.checkout2.ErrorMessages;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.checkout2.WeakViewHandler;

import app.base.ui.BaseActivity;
import app.checkout.viewmodel.CreateCheckoutViewModel;
import app.room.RoomConfiguration;
import app.di19.KoinLocator;
import app.state.ValdeTixConfiguration;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.room3.RoomChargesListener;
import roominfo.AddRoomInfoFragment;
import roomselection.RoomSelection;
import app.room.checkout.RoomViewState;
import app.room.viewmodel.RoomViewModel;

import chi.feature.checkout.datamanager.CheckoutDataManager;
import chi.feature.checkout.ui.HotelDataSource;
import chi.feature.valdetix.ui.ValdeTixActivity;

import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.feature.multiroom.ui.RoomQueueActivity;
import com.drabenix.android.model.HotelInfo;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.util.braze.BrazeAnalytics;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlinx.coroutines.Dispatchers;

public class RoomInfoActivity extends BaseActivity implements RoomChargesListener {
    private HotelInfo hotel;
    private Reservation reservation;
    /**
     * newBooking, returnToCaller and skipAssignment mirror the view state's getAddingRoom,
     * getMultiRoom and getModifyingReservation; all stay false until applyConfiguration receives a
     * complete state.
     */
    private boolean newBooking;
    private boolean returnToCaller;
    private boolean skipAssignment;
    /**
     * Created in onCreate, paused and resumed along with the activity, and used by
     * handleCheckoutError to show checkout errors.
     */
    private ActivityRef dialogHelper;
    private CheckoutDataManager checkoutDataManager =
            (CheckoutDataManager) KoinLocator.get(CheckoutDataManager.class);
    /**
     * The lambda runs only when ViewModelProvider has to create a RoomViewModel, so getIntent and
     * getApplication are called after the activity is attached, not during field initialization.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createFactory(this, (owner) -> {
        return new RoomViewModel(this.getApplication(), (RoomConfiguration)this.getIntent().getParcelableExtra("com.drabenix.android.intent.extra.ROOM_CONFIGURATION"), (GuestProfileManager)KoinLocator.get(GuestProfileManager.class), (HotelDataSource)KoinLocator.get(HotelDataSource.class), (FirebaseUtil)KoinLocator.get(FirebaseUtil.class), Dispatchers.getIO());
    });

    /**
     * Writes the rate plan's code and name into the shared reservation as a side effect before
     * building the criteria, so the reservation passed along afterwards carries the chosen rate.
     */
    private CheckoutCriteria buildCheckoutCriteria(PendingRoom pendingRoom) {
        this.reservation.setCheckoutRateCode(pendingRoom.getRoomStayCharges().getRatePlan().getRatePlanCode());
        this.reservation.setCheckoutRateDesc(pendingRoom.getRoomStayCharges().getRatePlan().getName());
        return CreateCheckoutViewModel.createCriteria(this.hotel.getCode(), this.reservation, pendingRoom.getRoomStayCharges(), pendingRoom.getExtraBed());
    }

    private void startCheckoutActivity(PendingRoom pendingRoom) {
        RoomStayCharges roomCharges = pendingRoom.getRoomStayCharges();
        Intent intent = new Intent(this, CreateCheckoutActivity.class);
        intent.putExtra("checkout_criteria", this.buildCheckoutCriteria(pendingRoom));
        intent.putExtra("reservation", this.reservation);
        intent.putExtra("hotel_code", this.hotel.getCode());
        // The discount extra is added only when the charges carry a percentage, so the receiver
        // must handle it being absent.
        if (roomCharges.getPromotionDiscountPercentage() != null) {
            intent.putExtra("promotion_discount", roomCharges.getPromotionDiscountPercentage().intValue());
        }

        // Request code 28 sends the result to handleCheckoutError in onActivityResult.
        this.startActivityForResult(intent, 28);
    }

    private void startValdeTix(PendingRoom pendingRoom) {
        List<PendingRoom> rooms = new ArrayList<>();
        rooms.add(pendingRoom);
        Intent intent = new Intent(this, ValdeTixActivity.class);
        intent.putExtra("valdeTixConfiguration", new ValdeTixConfiguration(this.hotel.getCode(), this.buildCheckoutCriteria(pendingRoom), this.reservation, CollectionUtils.toArrayList(rooms), false, this.newBooking, this.skipAssignment));
        // Only a new booking waits for a result, under request code 1, so a room picked in
        // ValdeTix can come back to selectRoom; otherwise ValdeTix is started without a result.
        if (this.newBooking) {
            this.startActivityForResult(intent, 1);
        } else {
            this.startActivity(intent);
        }

    }

    private void startRoomQueue(PendingRoom pendingRoom) {
        // Same rate-plan update as buildCheckoutCriteria, done directly here because the queue
        // receives the reservation rather than checkout criteria.
        this.reservation.setCheckoutRateCode(pendingRoom.getRoomStayCharges().getRatePlan().getRatePlanCode());
        this.reservation.setCheckoutRateDesc(pendingRoom.getRoomStayCharges().getRatePlan().getName());
        Bundle extras = new Bundle();
        extras.putParcelable(IntentExtras.HOTEL_INFO, this.hotel);
        extras.putParcelable(IntentExtras.RESERVATION, this.reservation);
        extras.putParcelable(IntentExtras.PENDING_ROOM, pendingRoom);
        if (pendingRoom.getRoomStayCharges().getPromotionDiscountPercentage() != null) {
            extras.putInt("promotion_discount", pendingRoom.getRoomStayCharges().getPromotionDiscountPercentage().intValue());
        }

        this.startActivity(new Intent(this, RoomQueueActivity.class).putExtras(extras));
    }

    private void routeRoom(PendingRoom pendingRoom) {
        // A reservation with more than one room always goes to the queue, before any restriction
        // check. For example, getRooms() of 2 starts RoomQueueActivity, while a single room goes
        // to ValdeTix for a restricted hotel and to checkout otherwise.
        if (this.reservation.getRooms() > 1) {
            this.startRoomQueue(pendingRoom);
        } else if (CheckoutHelper.isAdultOnlyOrChildRestricted(this.hotel, this.reservation, false)) {
            this.startValdeTix(pendingRoom);
        } else {
            this.startCheckoutActivity(pendingRoom);
        }

    }

    private void selectRoom(PendingRoom pendingRoom) {
        // When the screen was opened to hand a room back (multi-room or modifying), the pending
        // room is returned in OUTPUT_PENDING_ROOM with RESULT_OK and the activity finishes.
        // Otherwise a RoomCriteria carrying the room code, occupancy, extra bed and minors' ages
        // is submitted.
        if (!this.returnToCaller && !this.skipAssignment) {
            RoomCriteria roomCriteria = new RoomCriteria();
            roomCriteria.setRoomCode(pendingRoom.getRoom().getCode());
            roomCriteria.setAdults(pendingRoom.getAdults());
            roomCriteria.setMinors(pendingRoom.getMinors());
            roomCriteria.setExtraBed(pendingRoom.getExtraBed());
            roomCriteria.setAgeOfMinors(pendingRoom.getAgeOfMinors());
            RoomSelection.submit(this, roomCriteria, this.checkoutDataManager);
        } else {
            Intent intent = new Intent();
            intent.putExtra("com.drabenix.android.intent.extra.OUTPUT_PENDING_ROOM", pendingRoom);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

    private void handleCheckoutError(int resultCode, Intent data) {
        // Only result code 99 is handled; data must then be non-null and hold a serializable
        // exception, from which a fallback message and a detailed message are built for the
        // dialog.
        if (99 == resultCode) {
            Exception exception = (Exception)data.getSerializableExtra("exception");
            this.dialogHelper.sendText(ErrorMessages.getFallbackErrorMessage(this, exception), ErrorMessages.getErrorMessage(this, exception));
        }

    }

    private void applyConfiguration(RoomViewState roomViewState) {
        // A state missing the hotel or the reservation is ignored entirely, leaving earlier values
        // in place; each complete state replaces the fragment again.
        if (roomViewState.getHotelInfo() != null && roomViewState.getReservation() != null) {
            this.hotel = roomViewState.getHotelInfo();
            this.reservation = roomViewState.getReservation();
            this.returnToCaller = roomViewState.getMultiRoom();
            this.newBooking = roomViewState.getAddingRoom();
            this.skipAssignment = roomViewState.getModifyingReservation();
            this.toolbar.setTitle(this.hotel.getName());
            this.toolbar.setSubtitle(TextFormatter.formatStayDetails(this.getApplicationContext(), this.reservation));
            this.getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new AddRoomInfoFragment(), "AddRoomInfoFragment").commit();
        }

    }

    @Override
    public void onRoomChargesLoaded(RoomInfo roomInfo, RoomStayCharges roomCharges) {
        if (this.newBooking) {
            ((BrazeAnalytics) KoinLocator.get(BrazeAnalytics.class)).trackRoomAdded();
        }

        // A new booking starts at 1 adult and 0 minors; otherwise the reservation's adult and
        // child counts are copied.
        PendingRoom pendingRoom = new PendingRoom();
        if (this.newBooking) {
            pendingRoom.setAdults(1);
            pendingRoom.setMinors(0);
        } else {
            pendingRoom.setAdults(this.reservation.getAdultocc());
            pendingRoom.setMinors(this.reservation.getChildocc());
        }

        pendingRoom.setRoom(roomInfo.getRoom());
        pendingRoom.setExtraBed(roomInfo.getExtraBed());
        pendingRoom.setRoomStayCharges(roomCharges);
        // returnToCaller is checked first, so it wins even when newBooking is also set. A new
        // booking then checks the restriction with true, while the existing-booking path goes
        // through routeRoom, which checks it with false.
        if (this.returnToCaller) {
            this.selectRoom(pendingRoom);
        } else if (this.newBooking) {
            if (CheckoutHelper.isAdultOnlyOrChildRestricted(this.hotel, this.reservation, true)) {
                this.startValdeTix(pendingRoom);
            } else {
                this.selectRoom(pendingRoom);
            }
        } else {
            this.routeRoom(pendingRoom);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of startValdeTix: a returned pending room is selected, and a success without one
        // finishes this screen with RESULT_OK as well.
        if (1 == requestCode && resultCode == RESULT_OK) {
            PendingRoom pendingRoom = (PendingRoom)data.getParcelableExtra(IntentExtras.PENDING_ROOM);
            if (pendingRoom != null) {
                this.selectRoom(pendingRoom);
            } else {
                this.setResult(RESULT_OK);
                this.finish();
            }
        }

        // Checked for every result code of request 28; handleCheckoutError itself filters for 99.
        if (28 == requestCode) {
            this.handleCheckoutError(resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activityRoomInfo);
        this.applyWindowInsets();
        this.setUpActionBar();
        this.dialogHelper = new ActivityRef(this);
        (new ViewModelProvider(this, this.viewModelFactory)).get(RoomViewModel.class).getViewState().observe(this, (viewState) -> {
            if (viewState != null) {
                applyConfiguration(viewState);
            }
        });
    }

    /**
     * As a sticky subscriber, it also receives the last posted event when register runs in
     * onResume. Clearing the dialog flag means a later redelivery of the same event finishes the
     * screen directly instead of showing the dialog again.
     */
    @Subscribe(sticky = true)
    public void onEvent(BookScreenEvent screenEvent) {
        if (screenEvent.isShowDialog()) {
            (new AlertDialog.Builder(this)).setTitle(StringResources.bookScreenDialogTitle).setMessage(StringResources.bookScreenDialogMessage).setPositiveButton(StringResources.ok, (dialog, which) ->
                    this.finish()).show();
            screenEvent.setShowDialog(false);
        } else {
            this.finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration follows onResume and onPause, so events, sticky ones included, reach this
        // screen only while it is resumed; the isRegistered checks prevent double registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.dialogHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.dialogHelper.resume();
    }

    /**
     * Hands the dialog helper to the framework as the retained non-configuration object.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return this.dialogHelper;
    }

    /**
     * WeakViewHandler typed to this activity; it provides the sendText, pause and resume calls
     * used above.
     */
    static class ActivityRef extends WeakViewHandler<RoomInfoActivity> {
        ActivityRef(RoomInfoActivity roomInfoActivity) {
            super(roomInfoActivity);
        }
    }
}
