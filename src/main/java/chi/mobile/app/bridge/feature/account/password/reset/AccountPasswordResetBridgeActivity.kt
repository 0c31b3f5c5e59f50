package chi.mobile.app.bridge.feature.account.password.reset

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.base.ui.SignInActivity
import app.model.PasswordResetRoute
import app.resid.IntentExtras
import screen.dsl.ScreenRegistry
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.BridgeEntryPoint

/**
 * Bridge entry point opened via a password-reset deep link.
 *
 * Passes the reset token from the launching intent to [PasswordResetRoute].
 */
class AccountPasswordResetBridgeActivity : SignInActivity() {
    companion object {
        /**
         * Key used to pass the password-reset token through the launching intent.
         */
        private val tokenKey = IntentExtras.extraKey("TOKEN")

        /**
         * Builds an [Intent] targeting this activity with [data] as the data
         * and the last path segment of [data] as the token.
         */
        @JvmStatic
        fun newIntent(context: Context, data: Uri): Intent = Intent(context, AccountPasswordResetBridgeActivity::class.java)
            .setData(data)
            .putExtra(tokenKey, data.lastPathSegment)
    }

    private val actionHandler = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing token extra becomes an empty string, so a route is always built; a link
            // with no path segments also gives a null lastPathSegment and so an empty token.
            val route = PasswordResetRoute(intent.getStringExtra(tokenKey).orEmpty())
            BridgeEntryPoint(
                screen = remember(route) {
                    ScreenRegistry.get(route)
                },
                actionHandler = actionHandler,
                modifier = Modifier.systemBarsPadding(),
            )
        }
    }
}
