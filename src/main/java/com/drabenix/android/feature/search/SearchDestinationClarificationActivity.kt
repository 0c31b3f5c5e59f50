/*
 * Shows a screen where the user resolves which candidate place a reservation's destination means.
 * The reservation, the places and an optional brand code travel as intent extras built by the
 * companion. onCreate sets Compose content that draws the screen and reacts to view model events
 * by showing or clearing a dialog, starting a search, or finishing.
 */
package com.drabenix.android.feature.search

import android.content.Context
import android.content.Intent
import android.os.Bundle

import analytics.trackScreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import chi.feature.base.ui.AppDialog
import chi.feature.base.ui.observeWithLifecycle

import com.drabenix.android.feature.search.ui.DestinationClarificationEvent
import com.drabenix.android.feature.search.ui.DestinationClarificationScreen
import com.drabenix.android.feature.search.ui.SearchDestinationViewModel
import com.drabenix.android.model.Place
import com.drabenix.android.model.Reservation

import core.R
import core.bundledExtra
import core.reservationExtraKey

import navigation.startSearch

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import theme.AppTheme

class SearchDestinationClarificationActivity : ComponentActivity() {

    // The view model receives the reservation and the candidate places from the launching intent
    private val viewModel: SearchDestinationViewModel by inject {
        // These extras are read only when viewModel is first accessed, during the first
        // composition, so the launching intent must already hold them; their positional order must
        // match what the injected definition expects.
        parametersOf(
            intent.getParcelableExtra<Reservation>(reservationExtraKey),
            intent.getParcelableArrayListExtra<Place>(placesExtraKey)
        )
    }

    companion object {
        /**
         * The keys are private, so buildIntent and start are the only ways to attach these extras
         * correctly.
         */
        private val placesExtraKey = "PLACES".bundledExtra
        private val brandCodeExtraKey = "BRAND_CODE".bundledExtra

        @JvmStatic
        fun buildIntent(
            context: Context,
            reservation: Reservation,
            places: List<Place>,
            brandCode: String?
        ): Intent = Intent(context, SearchDestinationClarificationActivity::class.java)
            .putExtra(reservationExtraKey, reservation)
            .putExtra(placesExtraKey, ArrayList(places))
            .putExtra(brandCodeExtraKey, brandCode)

        /**
         * Starting from the given context uses the same intent as buildIntent; brandCode may be
         * null.
         */
        fun start(context: Context, reservation: Reservation, places: List<Place>, brandCode: String?) {
            context.startActivity(buildIntent(context, reservation, places, brandCode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                DestinationClarificationScreen(viewModel)

                // remember keeps the pending dialog across recompositions; null means no dialog is
                // shown.
                var destinationState by remember {
                    mutableStateOf<DestinationClarificationEvent.ShowDialog?>(null)
                }

                // A non-null state shows the dialog from that event's props; DismissDialog resets
                // it to null, which removes it.
                destinationState?.let { clarificationState ->
                    AppDialog(clarificationState.props)
                }

                viewModel.events.observeWithLifecycle { event ->
                    when (event) {
                        is DestinationClarificationEvent.ShowDialog -> destinationState = event
                        is DestinationClarificationEvent.DismissDialog -> destinationState = null
                        is DestinationClarificationEvent.StartSearch -> {
                            // The brand code extra is applied only when a search starts; it reads
                            // as null if the launcher passed none.
                            viewModel.applyBrandCode(intent.getStringExtra(brandCodeExtraKey))
                            startSearch(
                                this@SearchDestinationClarificationActivity,
                                event.reservation,
                                false
                            )
                        }
                        is DestinationClarificationEvent.Close -> finish()
                    }
                }
            }
        }

        // This runs on every onCreate, so a recreated activity is tracked again.
        trackScreen(getString(R.string.destination_clarification_screen))
    }
}
