package listeners;

import com.drabenix.android.model.RoomInfo;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

/**
 * Told when a price of a room is tapped to book it at once (rapid book): the rate plan's place in
 * the list, the room and the charges of that price.
 */
public interface ChargesListener {

    void onChargesSelected(int ratePlanIndex, RoomInfo roomInfo, RoomStayCharges roomStayCharges);
}
