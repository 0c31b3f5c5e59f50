/*
 * No-op delegate used when the Rokt flag is off: init only logs, no guest is ever eligible, and
 * the attributes are always empty.
 */
package app.raltetia

import android.app.Application
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.GuestProfile

internal class DummyRoktDelegate() : RoktDelegate {
    override fun init(application: Application) {
        Logger2.debug("RoktDelegate", "init called on DummyRoktDelegate")
    }

    override fun isEligible(guestProfile: GuestProfile?): Boolean = false

    override fun getPlacementAttributes(guestProfile: GuestProfile, city: String): Map<String, String> = emptyMap()
}
