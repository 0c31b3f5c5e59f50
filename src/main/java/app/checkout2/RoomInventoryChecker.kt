package app.checkout2

import chi.common.utility.isNotEmpty
import com.drabenix.androiddata.service.webapi.model.Room
import com.drabenix.androiddata.service.webapi.model.enums.InventoryType

/**
 * Helper object for checking room inventory and description status.
 */
object RoomInventoryChecker {
    /**
     * Extension function to check if a room is "Run of House" with a description.
     */
    @JvmStatic
    fun Room.isRunOfHouseWithDescription(): Boolean {
        return this.inventoryType == InventoryType.RUN_OF_HOUSE && this.narrativeDescription.isNotEmpty
    }
}
