/*
 * Holds the close button's icon as one stored composable lambda instead of building it inline. The
 * icon pairs a themed close image with a localized label as its content description.
 */
package chi.mobile.feature.rewards.card

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.keys.PropertyKeys

internal object MemberCardScreenLambdas {
    val content: @Composable () -> Unit =
        @Composable {
            Icon(
                painterResource(ThemeTokens.closeIcon),
                stringResource(PropertyKeys.closeLabel),
            )
        }
}
