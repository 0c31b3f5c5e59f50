/*
 * Hosts the Compose search screen and reports the chosen reservation. The view model is injected
 * with the reservation currently held in ChoiceData plus the launch options from the intent. A
 * completed search writes the result back to ChoiceData and to the activity result, then closes.
 */
package chi.feature.search.main

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.app.ActivityCompat
import base.BaseActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.Reservation
import navigation.ReservationNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import searchmodel.SearchViewModel
import searchscreen.SearchScreen

class SearchActivity : BaseActivity() {

    /**
     * by inject is lazy, so params(this) first runs when setContent reads viewModel, after the
     * intent is available.
     */
    private val viewModel: SearchViewModel by inject { params(this) }

    private fun search(reservation: Reservation) {
        ChoiceData.instance.setReservation(reservation)
        val data = Intent()
        data.putExtra("reservationDTO", reservation)
        setResult(RESULT_OK, data)
        // callingActivity is null when the activity was started without expecting a result, so no
        // caller receives it; ReservationNavigator then moves on instead.
        if (this.callingActivity == null) {
            ReservationNavigator.navigate(this, reservation, false)
        }
        // Finishes after any shared-element exit transition.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish closes without setResult, which leaves the result as RESULT_CANCELED.
            SearchScreen(
                viewModel,
                ::search,
                ::finish
            )
        }
    }

    // Injection parameters: the current reservation and the options passed in the launching intent
    private fun params(activity: SearchActivity): ParametersHolder = parametersOf(
        ChoiceData.instance.getReservation(),
        activity.intent.extras?.getParcelable<Parcelable>("com.drabenix.android.intent.extras.OPTIONS")
    )

    companion object
}
