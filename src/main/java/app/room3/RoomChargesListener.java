package app.room3;

import com.drabenix.android.model.RoomInfo;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

/**
 * Defines an interface for receiving room charges results
 */
public interface RoomChargesListener {

    /**
     * Called when the room charges have been loaded.
     *
     * @param roomQualifier contains information about the room for which the charges were fetched
     * @param roomStayCharges contains information about the charges of the room
     */
    void onRoomChargesLoaded(RoomInfo roomQualifier, RoomStayCharges roomStayCharges);

}
