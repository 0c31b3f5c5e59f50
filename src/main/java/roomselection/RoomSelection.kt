package roomselection

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.checkout2.ErrorMessages
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import kotlinx.coroutines.launch

/**
 * Hands a chosen room to the checkout in progress.
 */
object RoomSelection {

    /**
     * Adds the room described by [roomCriteria] to the current checkout transaction. Once the
     * checkout has taken it, [activity] closes with RESULT_OK; a failure is shown in an error
     * dialog and the screen stays open, so the guest can pick again.
     */
    @JvmStatic
    fun submit(activity: FragmentActivity, roomCriteria: RoomCriteria, checkoutDataManager: CheckoutDataManager) {
        activity.lifecycleScope.launch {
            checkoutDataManager.addRoom(roomCriteria)
                .onSuccess {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                .onFailure { error ->
                    ErrorMessages.showErrorDialog(
                        activity.supportFragmentManager,
                        ErrorMessages.getFallbackErrorMessage(activity, error),
                        ErrorMessages.getErrorMessage(activity, error),
                    )
                }
        }
    }
}
