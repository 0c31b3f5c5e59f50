/*
 * Provides a composable lambda that takes a ModifyFlowState and shows a modify-screen preview
 * inside ActionHandlerHost. The host gets the handler currently supplied by LocalActionHandler.
 * The content is a second stored lambda that receives an ActionHandler and renders the preview.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import androidx.compose.runtime.Composable
import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.action.LocalActionHandler
import navigation.ModifyFlowState
import navigation.ModifyScreenPreview

object UpcomingReservationDetailsFlowComposables {
    val upcomingFlowLambda: @Composable (state: ModifyFlowState) -> Unit = {
        UpcomingFlowContent(it)
    }

    @Composable
    private fun UpcomingFlowContent(it: ModifyFlowState) {
        ActionHandlerHost(
            handler = LocalActionHandler.current,
            content = upcomingFlowContentLambda
        )
    }

    private val upcomingFlowContentLambda: @Composable (actionHandler: ActionHandler) -> Unit = {
        UpcomingFlowPreviewContent(it)
    }

    @Composable
    private fun UpcomingFlowPreviewContent(it: ActionHandler) {
        ModifyScreenPreview.Preview()
    }
}
