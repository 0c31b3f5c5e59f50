package chi.mobile.design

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
            af0.b_2.a(ThemeTokens.iconRes),
            af0.e_2.c(DesignTokens.banner)
        )
    }

    /**
     * Pairs badgeIconRes with the toolbar token, not with DesignTokens.badge.
     */
    val badgeTabRowLambda = @Composable {
        e7_2.d(
            af0.b_2.a(ThemeTokens.badgeIconRes),
            af0.e_2.c(DesignTokens.toolbar)
        )
    }
}
