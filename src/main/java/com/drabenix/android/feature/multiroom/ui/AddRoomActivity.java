/*
 * Lets the user pick a room and rate for one more room of an existing reservation, then hands the
 * chosen room back to the activity that started it. onCreate reads the hotel, reservation,
 * multi-room flag, room index and brand from the intent, and on first creation shows
 * LandeVoFragment, whose choices come back through onRatePlanSelected and onChargesSelected.
 * Choosing charges returns a PendingRoom at once. Choosing a rate plan opens RoomInfoActivity
 * under request 2003, and its OK result flows through handleValdeTixResult and returnPendingRoom.
 * Request 27 covers ValdeTixActivity, which returnPendingRoom opens for a single room at a hotel
 * that needs child ages.
 */
package com.drabenix.android.feature.multiroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.analytics2.AnalyticsTracker;
import app.base.ui.BaseActivity;
import app.di6.ServiceLocator;
import app.multiroom.ui.LandeVoFragment;
import app.checkout2.DeviceUtils;
import app.checkout2.RoomDisplayUtil;
import app.resid.IntentExtras;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.room.RoomConfiguration;
import app.state.ValdeTixConfiguration;

import events.BookScreenEvent;

import chi.feature.valdetix.ui.ValdeTixActivity;

import com.drabenix.android.feature.room.ui.RoomInfoActivity;
import com.drabenix.android.model.PendingRoom;
import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomRateInfo;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.RatePlan;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import listeners.ChargesListener;
import listeners.RatePlanListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddRoomActivity extends BaseActivity
        implements RatePlanListener,
        ChargesListener {

    /**
     * Comes from the intent. Its occupancy, room count and checkout rate code feed the pending
     * room, the title and the rate filter.
     */
    private Reservation reservation;

    /**
     * Decides whether the title shows a room number and how a chosen room is handed back.
     */
    private boolean multiRoom;
    /**
     * One-based, because onCreate adds 1 to the ROOM_INDEX extra, so an extra of 0 titles the
     * screen as room 1.
     */
    private int roomIndex;
    /**
     * With multiRoom false, a true value sends the chosen room on to ValdeTixActivity instead of
     * returning it.
     */
    private boolean childAgesRequired = false;
    private FirebaseUtil firebaseUtil;
    private String hotelId;
    private String brandCode;

    public AddRoomActivity() {
        firebaseUtil = ServiceLocator.get(FirebaseUtil.class);
    }


    /**
     * Runs on every resume and does nothing until the toolbar exists. The second number is never
     * below the index: index 1 on a 2-room reservation shows 1 and 2, while index 3 shows 3 and 3.
     */
    private void updateTitle() {
        if (toolbar != null) {
            if (multiRoom) {
                toolbar.setTitle(getString(StringResources.roomNumberTitle, new Object[]{
                        roomIndex,
                        Math.max(roomIndex, reservation.getRooms())}));
            } else {
                toolbar.setTitle(StringResources.addRoomTitle);
            }
        }
    }

    /**
     * A single room at a hotel that needs child ages goes to ValdeTixActivity as a one-item list
     * under request 27, and the answer arrives in onActivityResult. Every other case puts the room
     * in the result intent and finishes.
     */
    private void returnPendingRoom(PendingRoom pendingRoom) {
        Intent returnIntent = new Intent();
        if (!multiRoom && childAgesRequired) {
            List<PendingRoom> rooms = new ArrayList<PendingRoom>();
            rooms.add(pendingRoom);
            returnIntent.setClass(this, ValdeTixActivity.class);
            returnIntent.putExtra("valdeTixConfiguration",
                    new ValdeTixConfiguration(hotelId, null, reservation,
                            CollectionUtils.toArrayList(rooms), false, true, false));
            startActivityForResult(returnIntent, 27);
        } else {
            returnIntent.putExtra(IntentExtras.PENDING_ROOM, pendingRoom);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Only OK results act. A single room finishes with OK and no data. In multi-room mode the room
     * read from OUTPUT_PENDING_ROOM goes to returnPendingRoom, which returns it at once because
     * multiRoom is true.
     */
    private void handleValdeTixResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (!multiRoom) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                PendingRoom pendingRoom = data.getParcelableExtra("com.drabenix.android.intent.extra.OUTPUT_PENDING_ROOM");
                returnPendingRoom(pendingRoom);
            }
        }
    }


    /**
     * This path skips the room details screen. The analytics link joins the index, so 2 gives
     * RapidBook_2, and the room takes its adults and minors from the reservation.
     */
    @Override
    public void onChargesSelected(int ratePlanIndex, RoomInfo roomInfo, RoomStayCharges roomStayCharges) {
        AnalyticsTracker.setButtonLink(String.format(Locale.US, "%s_%d",
                "RapidBook", ratePlanIndex));

        PendingRoom pendingRoom = new PendingRoom();
        pendingRoom.setRoom(roomInfo.getRoom());
        pendingRoom.setExtraBed(roomInfo.getExtraBed());
        pendingRoom.setRoomStayCharges(roomStayCharges);
        pendingRoom.setAdults(reservation.getAdultocc());
        pendingRoom.setMinors(reservation.getChildocc());

        Intent data = new Intent().putExtra(IntentExtras.PENDING_ROOM, pendingRoom);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onRatePlanSelected(int ratePlanIndex, RoomInfo roomInfo, RalveTecRatePlan ralveTecRatePlan) {
        // Builds a label of "Add a Room - " followed by the room code.
        String roomNumber = String.format(Locale.US, "%1$s - %2$s", "Add a Room", roomInfo.getRoom().getCode());
        // Keep only the reservation's rate and its child rates
        RoomInfo roomInfo2 = ParcelUtils.cloneParcelable(roomInfo);
        // Entries are removed through the iterator, which is the way to drop map entries during
        // iteration without a ConcurrentModificationException. The filtering acts on the result of
        // cloneParcelable, not on the roomInfo passed in.
        Iterator<Map.Entry<String, RoomRateInfo>> rateInfoIterator = roomInfo2.getRoomRateInfos().entrySet().iterator();
        while (rateInfoIterator.hasNext()) {
            Map.Entry<String, RoomRateInfo> rateInfo = rateInfoIterator.next();
            // An entry stays if its key equals the checkout rate code or if it holds a child rate
            // for that code. All other entries are removed.
            boolean keepParentRate = rateInfo.getKey().equals(reservation.getCheckoutRateCode());
            if (!keepParentRate && !RoomDisplayUtil.hasChildRateForPlan(rateInfo.getValue(), reservation.getCheckoutRateCode())) {
                rateInfoIterator.remove();
            }
        }
        RoomConfiguration roomConfiguration = new RoomConfiguration(hotelId, brandCode, null, ralveTecRatePlan,
                roomInfo2, reservation, null, multiRoom, true, roomIndex, roomNumber, false);
        Intent intent = new Intent(this, RoomInfoActivity.class);
        intent.putExtra("com.drabenix.android.intent.extra.ROOM_CONFIGURATION", roomConfiguration);
        // The result comes back to onActivityResult under 2003.
        startActivityForResult(intent, 2003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2003 goes through handleValdeTixResult. Request 27 passes its data intent
        // on as this screen's result. Non-OK results are ignored.
        if (resultCode == Activity.RESULT_OK && 2003 == requestCode) {
            handleValdeTixResult(resultCode, data);
        } else if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            PendingRoom pendingRoom = data.getParcelableExtra(IntentExtras.PENDING_ROOM);
            data.putExtra(IntentExtras.PENDING_ROOM, pendingRoom);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelId = getIntent().getStringExtra("com.drabenix.android.intent.extra.HOTEL_ID");
        reservation = getIntent().getParcelableExtra("com.drabenix.android.intent.extra.RESERVATION");
        multiRoom = getIntent().getBooleanExtra("com.drabenix.android.intent.extra.MULTI_ROOM", false);
        roomIndex = getIntent().getIntExtra("com.drabenix.android.intent.extra.ROOM_INDEX", 0) + 1;
        childAgesRequired = getIntent().getBooleanExtra("com.drabenix.android.intent.extra.HOTEL_CHILD_AGES_REQUIRED", false);
        brandCode = getIntent().getStringExtra("com.drabenix.android.intent.extra.BRAND_CODE");

        setContentView(LayoutIds.activityAddRoom);
        applyWindowInsets();
        setUpActionBar();

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            RatePlan ratePlan = getIntent().getParcelableExtra("com.drabenix.android.intent.extra.RATE_PLAN");
            Bundle selectedRooms = getIntent().getBundleExtra("com.drabenix.android.intent.extra.SELECTED_ROOMS");

            LandeVoFragment landeVoFragment = new LandeVoFragment.Builder()
                    .reservation(reservation)
                    .ratePlan(ratePlan)
                    .hotelCode(hotelId)
                    .multiRoom(multiRoom)
                    .selectedRooms(DeviceUtils.toIntMap(selectedRooms))
                    .build();
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer,
                    landeVoFragment,
                    "AddRoomFragment")
                    .commit();
        }
    }

    /**
     * The event is sticky, so one posted while this screen was paused is still delivered when
     * onResume registers again, and the screen closes then.
     */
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
        // Registration follows resume and pause, so events arrive only while the screen is in the
        // foreground. The isRegistered checks stop a double register or unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateTitle();
    }
}
