/*
 * Shows room details by collecting the state of a RoomDetailsViewModel, which Koin supplies by
 * default, and draws nothing until that state is RoomDetailsState.Ready. Once it is ready, the
 * section draws a ribbon title, an optional upsell banner and the room details content, in that
 * order.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.feature.checkout.roomdetails.ui.RoomDetailsContent
import chi.feature.checkout.roomdetails.vm.RoomDetailsState
import chi.feature.checkout.roomdetails.vm.RoomDetailsViewModel
import org.koin.compose.viewmodel.koinViewModel
import ribbon.Ribbon
import upsell.UpsellBanner

@Composable
fun RoomDetailsSection(
    viewModel: RoomDetailsViewModel = koinViewModel()
) {
    // The state starts as null before the flow emits, which falls into the else branch and leaves
    // the column empty.
    val state by viewModel.state.collectAsState(null)

    Column {
        when (val currentState = state) {
            is RoomDetailsState.Ready -> {
                Ribbon { RoomDetailsTitle() }

                // The banner needs both the active flag and a non-null response, and the null
                // check lets promotionUrl be read without a safe call.
                if (currentState.isUpsellActive && currentState.upsellResponse != null) {
                    val banner = currentState.upsellResponse.promotionUrl

                    UpsellBanner(
                        banner,
                        Modifier.padding(bottom = 10.dp)
                    )
                }

                RoomDetailsContent(
                    currentState,
                )
            }
            else -> Unit
        }
    }
}
