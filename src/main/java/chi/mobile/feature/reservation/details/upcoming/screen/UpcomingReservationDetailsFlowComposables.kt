package chi.mobile.feature.reservation.details.upcoming.screen

import androidx.compose.runtime.Composable
import handlers.ActionHandler
import app.action.ActionHandlerHost
import app.action.LocalActionHandler
import modification.ModifyFlowState
import modification.ModifyScreenPreview

object UpcomingReservationDetailsFlowComposables {
    val upcomingFlowLambda: @Composable (state: ModifyFlowState) -> Unit = {
        UpcomingFlowContent(it)
    }

    @Composable
    private fun UpcomingFlowContent(it: ModifyFlowState) {
        ActionHandlerHost(
            actionHandler = LocalActionHandler.current,
            previewContent = upcomingFlowContentLambda
        )
    }

    private val upcomingFlowContentLambda: @Composable (actionHandler: ActionHandler) -> Unit = {
        UpcomingFlowPreviewContent(it)
    }

    @Composable
    private fun UpcomingFlowPreviewContent(it: ActionHandler) {
        ModifyScreenPreview()
    }
}
