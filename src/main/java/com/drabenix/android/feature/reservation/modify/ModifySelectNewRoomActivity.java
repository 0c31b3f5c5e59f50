package com.drabenix.android.feature.reservation.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.R;
import app.base.ui.BaseActivity;
import app.checkout2.DeviceUtils;
import app.multiroom.ui.LandeVoFragment;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.ViewIds;
import app.room.RoomConfiguration;

import com.drabenix.android.feature.room.ui.RoomInfoActivity;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import listeners.ChargesListener;
import listeners.RatePlanListener;

/**
 * Picks a room, at the reservation's rate, for a reservation being changed: a room that replaces
 * one of its rooms or one more room. It is started with the reservation ("extra_reservation"), its
 * rate plan ("extra_rateplan") and, optionally, the rooms already picked per room code
 * (SELECTED_ROOMS, which lower what is left to pick). The picked room goes back with RESULT_OK as
 * PENDING_ROOM, along with the reservation, which ModifyReservationUtil.criteriaFromIntent reads
 * the stay from.
 */
public class ModifySelectNewRoomActivity extends BaseActivity implements RatePlanListener, ChargesListener {

    private static final String EXTRA_RESERVATION = "extra_reservation";
    private static final String EXTRA_RATE_PLAN = "extra_rateplan";
    private static final int ROOM_INFO_REQUEST = 1;

    private Reservation reservation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reservation = getIntent().getParcelableExtra(EXTRA_RESERVATION);

        setContentView(LayoutIds.activityContainer);
        applyWindowInsets();
        setUpActionBar();
        if (toolbar != null) {
            toolbar.setTitle(R.string.selectNewRoom);
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            RatePlan ratePlan = getIntent().getParcelableExtra(EXTRA_RATE_PLAN);
            Bundle selectedRooms = getIntent().getBundleExtra("com.drabenix.android.intent.extra.SELECTED_ROOMS");

            LandeVoFragment landeVoFragment = new LandeVoFragment.Builder()
                    .reservation(reservation)
                    .ratePlan(ratePlan)
                    .hotelCode(reservation.getPropertyCode())
                    .modifyReservation(true)
                    .selectedRooms(DeviceUtils.toIntMap(selectedRooms))
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragmentContainer, landeVoFragment, "ModifySelectNewRoomFragment")
                    .commit();
        }
    }

    /**
     * A rate booked at once: the room takes the reservation's guests and goes straight back.
     */
    @Override
    public void onChargesSelected(int ratePlanIndex, RoomInfo roomInfo, RoomStayCharges roomStayCharges) {
        PendingRoom pendingRoom = new PendingRoom();
        pendingRoom.setRoom(roomInfo.getRoom());
        pendingRoom.setExtraBed(roomInfo.getExtraBed());
        pendingRoom.setRoomStayCharges(roomStayCharges);
        pendingRoom.setAdults(reservation.getAdultocc());
        pendingRoom.setMinors(reservation.getChildocc());
        returnPendingRoom(pendingRoom);
    }

    /**
     * A room's rates: the room details screen shows them and hands the chosen one back (it returns
     * the room to its caller, with the reservation's guests, and assigns nothing itself).
     */
    @Override
    public void onRatePlanSelected(int ratePlanIndex, RoomInfo roomInfo, RalveTecRatePlan ralveTecRatePlan) {
        RoomConfiguration roomConfiguration = new RoomConfiguration(reservation.getPropertyCode(), null, null,
                ralveTecRatePlan, roomInfo, reservation, null, true, false, 0,
                "Modify Reservation - Select Room", true);
        Intent intent = new Intent(this, RoomInfoActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.ROOM_CONFIGURATION", roomConfiguration);
        startActivityForResult(intent, ROOM_INFO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled room details screen leaves this list open.
        if (requestCode == ROOM_INFO_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            PendingRoom pendingRoom = data.getParcelableExtra("com.drabenix.android.intent.extra.OUTPUT_PENDING_ROOM");
            if (pendingRoom != null) {
                returnPendingRoom(pendingRoom);
            }
        }
    }

    private void returnPendingRoom(PendingRoom pendingRoom) {
        Intent result = new Intent();
        result.putExtra(IntentExtras.PENDING_ROOM, pendingRoom);
        result.putExtra(EXTRA_RESERVATION, reservation);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
