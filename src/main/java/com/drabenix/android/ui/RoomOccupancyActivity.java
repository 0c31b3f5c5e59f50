/*
 * Lets the user edit one room's occupancy and hands the edited values back to the activity that
 * opened it. onCreate reads the room index, maximum child age, stay details and two flags from the
 * intent extras. On first creation only, it sets up a ModifyRoomFragment under the tag
 * "ModifyRoomFragment". The fragment reports validity through onValidationChanged, which enables
 * or disables the save item, and tapping save calls submit on the fragment. The activity stays
 * registered with EventBus from onCreate to onDestroy; a RoomSelectedEvent ends it with RESULT_OK
 * and a RoomCriteria built from that event.
 */
package com.drabenix.android.ui;

import base.BaseActivity;

import room.ModifyRoomFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drabenix.android.R;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed;
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria;

import helpers.StayDetailsFormatter;

import java.util.List;

import events.RoomSelectedEvent;

import utils.StringUtils;

public class RoomOccupancyActivity extends BaseActivity implements ModifyRoomFragment.Listener {

    private MenuItem saveMenuItem;
    private int roomIndex;
    private int maxChildAge;
    private RoomStayDetails roomStayDetails;
    private boolean adultOnly = false;
    private boolean childAgesRequired = false;

    /**
     * Copies the event's four values onto a new RoomCriteria, which the caller reads back from the
     * "extra_room_criteria" result extra.
     */
    private RoomCriteria buildRoomCriteria(List<Integer> ageOfMinors, ExtraBed extraBed, int adults, int minors) {
        RoomCriteria roomCriteria = new RoomCriteria();
        roomCriteria.setAgeOfMinors(ageOfMinors);
        roomCriteria.setExtraBed(extraBed);
        roomCriteria.setAdults(adults);
        roomCriteria.setMinors(minors);
        return roomCriteria;
    }

    /**
     * Looks the fragment up by the tag it was given in onCreate, and returns null when no fragment
     * with that tag is attached.
     */
    private ModifyRoomFragment getModifyRoomFragment() {
        return (ModifyRoomFragment) getSupportFragmentManager().findFragmentByTag("ModifyRoomFragment");
    }

    private void closeActivity(View view) {
        this.finish();
    }

    /**
     * Does nothing when there is no toolbar. An empty or null subtitle is not applied, so any
     * subtitle set earlier stays visible.
     */
    private void setToolbarText(String title, String subTitle) {
    	if(this.toolbar != null) {
            this.toolbar.setNavigationIcon(R.drawable.ic_close_no_shadow);
            this.toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomOccupancyActivity.this.closeActivity(v);
                }
            });
            this.toolbar.setTitle(title);

            if(!StringUtils.isEmpty(subTitle)) {
                this.toolbar.setSubtitle(subTitle);
            }
    	}
    }
    
    @Override
    public void onValidationChanged() {
        // saveMenuItem stays null until onCreateOptionsMenu runs, so changes reported before then
        // are ignored. Save is enabled only when the fragment reports neither errors nor missing
        // input.
        if (getModifyRoomFragment() != null && this.saveMenuItem != null) {
            boolean hasErrors = getModifyRoomFragment().hasErrors();
            boolean isIncomplete = getModifyRoomFragment().isIncomplete();
            
            this.saveMenuItem.setEnabled(!hasErrors && !isIncomplete);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container_with_toolbar);
        setupToolbar();

        EventBus.getDefault().register(this);

        // Without extras the fields keep their defaults: index 0, max child age 0, null stay
        // details and both flags false.
        if (getIntent().getExtras() != null) {
            this.roomIndex = getIntent().getIntExtra("extra_room_index", 0);
            this.maxChildAge = getIntent().getIntExtra("extra_max_child_age", 0);
            this.roomStayDetails = getIntent().getParcelableExtra("extra_room_stay_details");
            this.adultOnly = getIntent().getBooleanExtra("extra_adult_only", false);
            this.childAgesRequired = getIntent().getBooleanExtra("extra_child_ages_required", false);
        }

        // After a configuration change the fragment manager restores the fragment itself, so
        // creating it again would add a second copy under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .o()
                .c(R.id.content_frame, ModifyRoomFragment.newInstance(this.roomStayDetails, this.roomIndex, this.maxChildAge, adultOnly, childAgesRequired), "ModifyRoomFragment")
                .i();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stay_modify_room_detail, menu);
        // Kept so that onOptionsItemSelected can match it by identity and onValidationChanged can
        // toggle it.
        saveMenuItem = menu.findItem(R.id.save);

        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onEvent(RoomSelectedEvent event) {
        if (event != null) {
            // The returned index comes from the event, not from this.roomIndex.
            Intent data = new Intent();
            data.putExtra("extra_room_index", event.getRoomIndex());
            data.putExtra("extra_room_criteria", buildRoomCriteria(event.getAgeOfMinors(), event.getExtraBed(), event.getAdults(), event.getMinors()));
            setResult(Activity.RESULT_OK, data);

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true even when no fragment is found, so the click is always consumed. Other
        // items, such as home, fall through to the base class.
        if (item == this.saveMenuItem) {
            if (getModifyRoomFragment() != null) {
                getModifyRoomFragment().submit();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title and subtitle are rebuilt on every resume from the stay details read in
        // onCreate.
        setToolbarText(this.roomStayDetails.getDescription(), StayDetailsFormatter.formatOccupancy(this, this.roomStayDetails).toString());
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
