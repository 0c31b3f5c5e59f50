package chi.mobile.feature.reservation.modify.ui.screen

import androidx.compose.runtime.Composable
import injectcompose.LocalKoinScope
import injectcompose.currentKoin
import app.value.TypeValue
import injectscope.OnKoinScope
import modifyscope.modifyReservationScopeId
import navigator.CurrentScreen
import navigator.ModifyScreenPreview
import app.screenkey.ScreenKey
import unnamed.ConfirmationScreenModule
import app.reservation.details.UpcomingReservationModule

class ModifyReservationFlow(
    private val shoppingCartId: String
) : ScreenKey {

    @Composable
    override fun Content() {
        val scopeId = modifyReservationScopeId
        val koin = currentKoin()
        // The qualifier is used only when the scope is created anew; a scope that is still open is
        // reused as it stands.
        val qualifier = TypeValue(ModifyReservationFlow::class)
        // Reuse the flow scope while it is still open, otherwise create it
        val flowScope = koin.scopeRegistry.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
        OnKoinScope(flowScope) {
            val scopeKoin = currentKoin()
            val scope = LocalKoinScope.current.scope()

            // Link the scopes that are open, so their definitions resolve from this flow
            scopeKoin.getScopeOrNull(UpcomingReservationModule.scopeId)?.let {
                scope.linkTo(it)
            }

            // Skipped while that scope is closed, so the flow still opens with only its own
            // definitions.
            scopeKoin.getScopeOrNull(ConfirmationScreenModule.screenFlowScopeId)?.let {
                scope.linkTo(it)
            }

            ModifyScreenPreview(
                ModifyReservationScreen(shoppingCartId),
                flowContent = { CurrentScreen() }
            )
        }
    }
}
