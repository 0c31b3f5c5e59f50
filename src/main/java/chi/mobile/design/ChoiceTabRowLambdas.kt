/*
 * Holds four composable lambdas that take no parameters: two draw a divider, and two draw an Icon
 * whose image comes from a ThemeTokens resource and whose content description is a DesignTokens
 * string resolved during composition.
 */
package chi.mobile.design

import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ChoiceTabRowLambdas {
    val defaultTabRowLambda = @Composable {
        HorizontalDivider()
    }

    val iconTabRowLambda = @Composable {
        choiceHorizontalDivider()
    }

    /**
     * Pairs ThemeTokens.iconRes with the banner token through Icon.
     */
    val iconTextTabRowLambda = @Composable {
        Icon(
            painterResource(ThemeTokens.iconRes),
            stringResource(DesignTokens.banner)
        )
    }

    /**
     * Follows the same pattern as iconTextTabRowLambda, with the badge icon and the toolbar string
     * as its description.
     */
    val badgeTabRowLambda = @Composable {
        Icon(
            painterResource(ThemeTokens.badgeIconRes),
            stringResource(DesignTokens.toolbar)
        )
    }
}
