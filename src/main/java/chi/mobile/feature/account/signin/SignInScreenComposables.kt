/*
 * Collects the sign-in screen's labels as composable lambdas held in one object, so callers pass
 * these references instead of calling the private composables directly. Each composable renders a
 * single Text taking its string from RouteRegistry or SharedRouteRegistry, except NeedHelp, which
 * uses a literal.
 */
package chi.mobile.feature.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.Text
import app.account.modules.RouteRegistry
import sharedroutes.SharedRouteRegistry

internal object SignInScreenComposables {
    /**
     * Each val is created once, when the object initializes. The lambda names differ from the
     * composables they call: createAccountLambda, for example, renders ActionPrimary with ROUTE_E.
     */
    val signInButtonLambda: @Composable () -> Unit = { SignInButton() }
    val createAccountLambda: @Composable () -> Unit = { ActionPrimary() }
    val forgotUsernameLambda: @Composable () -> Unit = { GhostAction() }
    val forgotPasswordLambda: @Composable () -> Unit = { LinkAction() }
    /**
     * Lambdas with a RowScope receiver can only be invoked inside that scope.
     */
    val choicePrimaryLambda: @Composable RowScope.() -> Unit = { ChoicePrimary() }
    val needHelpLambda: @Composable RowScope.() -> Unit = { NeedHelp() }
    val signUpLambda: @Composable () -> Unit = { ActionLink() }
    val choiceTertiaryLambda: @Composable RowScope.() -> Unit = { ChoiceTertiary() }

    @Composable
    private fun SignInButton() {
        Text(RouteRegistry.ROUTE_L)
    }

    @Composable
    private fun RowScope.ChoicePrimary() {
        Text(RouteRegistry.ROUTE_F)
    }

    @Composable
    private fun RowScope.NeedHelp() {
        // This is the only label here not drawn from a registry, so it is fixed English text.
        Text("Need help signing in?")
    }

    @Composable
    private fun ActionLink() {
        Text(RouteRegistry.ROUTE_I)
    }

    @Composable
    private fun ActionPrimary() {
        Text(RouteRegistry.ROUTE_E)
    }

    @Composable
    private fun RowScope.ChoiceTertiary() {
        Text(SharedRouteRegistry.ROUTE_K)
    }

    @Composable
    private fun LinkAction() {
        Text(SharedRouteRegistry.ROUTE_P)
    }

    @Composable
    private fun GhostAction() {
        Text(SharedRouteRegistry.ROUTE_O)
    }
}
