/*
 * Looks up how many rooms are available for a room code and rate plan in a rate-search response.
 * The room's rate-code map turns the plan code into a key for the plan's room-stay charges, and
 * that entry's available count is returned; missing rooms, stay, rates, keys or charges entries
 * give 0.
 */
package app.rates;

import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse;

public class RoomRateLookup {
    public static int getAvailability(String roomCode, String ratePlanCode, LandeVoServiceResponse response) {
        if ((response.getRooms() == null || response.getStay() == null) || (response.getStay().getRates() == null)) {
            return 0;
        }
        if (response.getRooms().containsKey(roomCode)) {
            Room room = response.getRooms().get(roomCode);
            // The plan code must appear in both the room's rate codes and the stay's rates before
            // the charges are looked up.
            if (room.getRateCodes().containsKey(ratePlanCode) && response.getStay().getRates().containsKey(ratePlanCode)) {
                RalveTecRatePlan plan = response.getStay().getRates().get(ratePlanCode);
                if (plan != null) {
                    // Two-step lookup: for example, plan code P maps through room.getRateCodes()
                    // to key K, and K selects the RoomStayCharges inside plan P.
                    RoomStayCharges charges = plan.getRoomStayCharges().get(room.getRateCodes().get(ratePlanCode));
                    return charges == null ? 0 : UnboxingUtils.unboxInt(charges.getAvailable());
                }
            }
        }
        return 0;
    }
}
