/*
 * Supplies ready-made composable lambdas for slot parameters. Each text lambda calls
 * displayStringResource with one SupportTypes entry. The RowScope lambda also places an
 * undescribed icon after its label.
 */
package support.feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import app.di13.SupportTypes
import app.ui.text2.displayStringResource
import dev.icerock.moko.resources.compose.painterResource

object FeedbackComposables {
    /**
     * The five text lambdas differ only in their SupportTypes key. As vals of an object, each
     * lambda is created once, so every caller receives the same reference.
     */
    val textLine94Content: @Composable () -> Unit = {
        displayStringResource(SupportTypes.textLine94)
    }

    val textLine99Content: @Composable () -> Unit = {
        displayStringResource(SupportTypes.textLine99)
    }

    val textLine100Content: @Composable () -> Unit = {
        displayStringResource(SupportTypes.textLine100)
    }

    val textLine121Content: @Composable () -> Unit = {
        displayStringResource(SupportTypes.textLine121)
    }

    val textLine126Content: @Composable () -> Unit = {
        displayStringResource(SupportTypes.textLine126)
    }

    // Label followed by an icon, used inside ChoicePrimarySystemButton
    val choiceButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(SupportTypes.choiceButtonText)
        Icon(painter = painterResource(ThemeTokens.choiceButtonIcon), contentDescription = null)
    }
}
