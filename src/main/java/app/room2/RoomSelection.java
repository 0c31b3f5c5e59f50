package app.room2;

import com.drabenix.android.model.PendingRoom;
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails;

/**
 * Holds a pending room and its room stay details.
 */
public class RoomSelection {

    /**
     * Null until setPendingRoom is called, whichever constructor was used.
     */
    private PendingRoom pendingRoom;

    /**
     * There is no setter: only the RoomStayDetails constructor sets this, and the default
     * constructor leaves it null.
     */
    private RoomStayDetails roomStayDetails;

    /**
     * Default constructor.
     */
    public RoomSelection() {}

    /**
     * @return the pendingRoom instance
     */
    public PendingRoom getPendingRoom() {
        return pendingRoom;
    }

    /**
     * @return the room stay details
     */
    public RoomStayDetails getRoomStayDetails() {
        return roomStayDetails;
    }

    /**
     * @param pendingRoom the pending room to set.
     */
    public void setPendingRoom(PendingRoom pendingRoom) {
        this.pendingRoom = pendingRoom;
    }

    /**
     * Creates a new RoomSelection based on the provided details
     * @param roomStayDetails the details of the selected room
     */
    public RoomSelection(RoomStayDetails roomStayDetails) {
        // pendingRoom stays null here until setPendingRoom is called.
        this.roomStayDetails = roomStayDetails;
    }
}
