/*
 * Holds the entry composable for the modify-reservation flow. flowLambda renders
 * ModifyScreenPreview.Preview() inside an ActionHandlerHost whose handler comes from
 * rememberActionHandler with fallback set to null.
 */
package chi.mobile.feature.reservation.modify.ui.screen

import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import androidx.compose.runtime.Composable
import navigation.ModifyFlowState
import navigation.ModifyScreenPreview

/**
 * Composable lambdas used by the modify reservation flow.
 */
internal object ModifyReservationFlowComposables {

    /**
     * Reads screenPreviewLambda only when composed, not while the object initialises, so declaring
     * that field further down still works.
     */
    val flowLambda: @Composable (ModifyFlowState) -> Unit =
        @Composable { _: ModifyFlowState ->
            ActionHandlerHost(
                handler = rememberActionHandler(fallback = null),
                content = screenPreviewLambda,
            )
        }

    private val screenPreviewLambda: @Composable (ActionHandler) -> Unit =
        @Composable { _: ActionHandler ->
            ModifyScreenPreview.Preview()
        }
}
