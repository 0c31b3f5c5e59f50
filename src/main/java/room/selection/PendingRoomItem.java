/*
 * Pairs one selected PendingRoom with how many of that room the user wants; quantity starts at 1,
 * and setQuantity does no range checking.
 */
package room.selection;

import com.drabenix.android.model.PendingRoom;

/**
 * Class for holding information about selected rooms by user
 */
public class PendingRoomItem {
    private PendingRoom pendingRoom;
    private int quantity = 1;

    public PendingRoomItem(PendingRoom pendingRoom) {
        this.pendingRoom = pendingRoom;
    }
    public PendingRoom getPendingRoom() {
        return pendingRoom;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
