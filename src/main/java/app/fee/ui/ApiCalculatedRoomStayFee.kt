/*
 * Adapts a room-stay fee label config. Its two display flags are read from private fields that
 * start false.
 */
package app.fee.ui

import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges

class ApiCalculatedRoomStayFee(roomStayCharges: RoomStayCharges, feeModel: AbstractCharge, useApiCalculatedFeeAmount: Boolean) : RoomFeeLabelConfig(roomStayCharges, feeModel, useApiCalculatedFeeAmount) {

    // Never assigned here, so both overrides below always report false.
    private var waived = false
    private var taxInclusive = false

    /**
     * Passes the private waived field straight through as the enabled state.
     */
    override val isEnabled: Boolean get() {
        return waived
    }

    override val showInfoIcon: Boolean get() {
        return taxInclusive
    }
}
