/*
 * Answers the fragment's eligibility and placement-attribute questions by handing the guest
 * profile, read from the profile manager's LiveData, to the delegate.
 */
package chi.feature.rokt.ui

import androidx.lifecycle.ViewModel
import app.raltetia.RoktDelegate
import com.drabenix.android.feature.guest.manager.GuestProfileManager

class RoktViewModel(
    private val roktDelegate: RoktDelegate,
    private val guestDataManager: GuestProfileManager,
) : ViewModel() {
    internal fun buildPlacementParams(city: String) = roktDelegate.getPlacementAttributes(guestProfile, city)
    internal fun isRoktEligible() = roktDelegate.isEligible(guestDataManager.guestProfileLiveData.value)
    /**
     * Throws when the LiveData holds no profile yet, whereas isRoktEligible passes a null value on
     * to the delegate.
     */
    private val guestProfile get() = guestDataManager.guestProfileLiveData.run { requireNotNull(value) }
    internal val experienceName = "RoktExperience"
}
