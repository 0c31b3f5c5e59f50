package listeners;

import com.drabenix.android.model.RoomInfo;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;

/**
 * Told when a room, or one of its rate plans, is chosen in the room list: the rate plan's place in
 * the list, the room and the rate plan (null when the room itself was chosen).
 */
public interface RatePlanListener {

    void onRatePlanSelected(int ratePlanIndex, RoomInfo roomInfo, RalveTecRatePlan ralveTecRatePlan);
}
