package chi.mobile.design

import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.material3.e7_2
import androidx.compose.material3.m6
import androidx.compose.runtime.Composable

object ChoiceTabRowLambdas {
    val defaultTabRowLambda = @Composable {
        m6.e()
    }

    val iconTabRowLambda = @Composable {
        choiceHorizontalDivider()
    }

    /**
     * Pairs ThemeTokens.iconRes with the banner token through e7_2.d.
     */
    val iconTextTabRowLambda = @Composable {
        e7_2.d(
            painterResource(ThemeTokens.iconRes),
            stringResource(DesignTokens.banner)
        )
    }

    /**
     * Pairs badgeIconRes with the toolbar token, not with DesignTokens.badge.
     */
    val badgeTabRowLambda = @Composable {
        e7_2.d(
            painterResource(ThemeTokens.badgeIconRes),
            stringResource(DesignTokens.toolbar)
        )
    }
}
