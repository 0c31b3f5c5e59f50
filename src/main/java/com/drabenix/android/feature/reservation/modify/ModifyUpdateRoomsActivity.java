package com.drabenix.android.feature.reservation.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import app.R;
import app.base.ui.BaseActivity;
import app.reservation.ModifyRoomsFragment;
import app.resid.ViewIds;

import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria;

import java.util.ArrayList;

/**
 * Changes the rooms of a reservation whose rooms are not all offered any more for its new stay.
 * It is started with the stay criteria ("extra_room_stay_criteria"), the reservation's rooms
 * ("extra_room_stay_details_list") and its client id ("extra_client_id"), which ModifyRoomsFragment
 * prices again. Once every room has a rate, the update button returns the new stay criteria with
 * RESULT_OK under the same key.
 */
public class ModifyUpdateRoomsActivity extends BaseActivity implements ModifyRoomsFragment.RoomStayListener {

    private static final String EXTRA_ROOM_STAY_CRITERIA = "extra_room_stay_criteria";
    private static final String EXTRA_ROOM_STAY_DETAILS_LIST = "extra_room_stay_details_list";
    private static final String EXTRA_CLIENT_ID = "extra_client_id";

    private Button updateButton;
    private RoomStayCriteria updatedCriteria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_update_rooms);
        applyWindowInsets();
        setUpActionBar();

        // Enabled only once every room has a rate (onRoomStayChanged).
        updateButton = findViewById(R.id.update_rooms_button);
        updateButton.setEnabled(false);
        updateButton.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(EXTRA_ROOM_STAY_CRITERIA, updatedCriteria);
            setResult(Activity.RESULT_OK, result);
            finish();
        });

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            RoomStayCriteria criteria = getIntent().getParcelableExtra(EXTRA_ROOM_STAY_CRITERIA);
            ArrayList<RoomStayDetails> roomStayDetails = getIntent().getParcelableArrayListExtra(EXTRA_ROOM_STAY_DETAILS_LIST);
            String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragmentContainer, ModifyRoomsFragment.newInstance(criteria, roomStayDetails, clientId), "ModifyRoomsFragment")
                    .commit();
        }
    }

    @Override
    public void onRoomStayChanged(RoomStayCriteria roomStayCriteria) {
        updatedCriteria = roomStayCriteria;
        updateButton.setEnabled(true);
    }
}
