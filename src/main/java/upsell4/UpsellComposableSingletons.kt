/*
 * Keeps the promotion card's fixed composable pieces as single lambda instances, so
 * UpsellPromotionContent passes the same objects on every recomposition. The private pair wraps
 * the card in an action-handler host and draws it for a promotion with an empty description.
 */
package upsell4

import app.action.ActionHandler
import app.action.ActionHandlerHost
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.resources4.FormattedText
import icons.SuccessIcon
import upsellmodel.UpsellPromotion
import strings.UpsellStrings
import app.ui.text2.Text

internal object UpsellComposableSingletons {
    val loadingLambda: @Composable () -> Unit = {
        SuccessIcon()
    }

    val promotionButtonLambda: @Composable () -> Unit = {
        Text(FormattedText(UpsellStrings.title))
    }

    /**
     * Uses RowScope because it is the content of a text button. Bold and underline set the label
     * apart from the alert's body text.
     */
    val choiceTextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            FormattedText(UpsellStrings.actionLabel),
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        )
    }

    private val emptyInputLambda: @Composable (ActionHandler) -> Unit = {
        UpsellPromotionContent(
            promotion = UpsellPromotion(""),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    private val innerContentLambda: @Composable () -> Unit = {
        ActionHandlerHost(content = emptyInputLambda)
    }
}
