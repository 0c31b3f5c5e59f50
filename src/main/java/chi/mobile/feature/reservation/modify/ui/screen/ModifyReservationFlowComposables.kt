package chi.mobile.feature.reservation.modify.ui.screen

import action.ActionHandler
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import androidx.compose.runtime.Composable
import modifyflow.ModifyFlowState
import modifyflow.ModifyScreenPreview

/**
 * Composable lambdas used by the modify reservation flow.
 */
internal object ModifyReservationFlowComposables {

    /**
     * Ignores the flow state, so every state shows the same preview.
     */
    val flowLambda: @Composable (ModifyFlowState) -> Unit =
        @Composable { _: ModifyFlowState ->
            ActionHandlerHost(
                actionHandler = rememberActionHandler(),
                content = screenPreviewLambda,
            )
        }

    /**
     * Read only when flowLambda is composed, after object init, so declaring it below flowLambda
     * never yields null.
     */
    private val screenPreviewLambda: @Composable (ActionHandler) -> Unit =
        @Composable { _: ActionHandler ->
            ModifyScreenPreview()
        }
}
