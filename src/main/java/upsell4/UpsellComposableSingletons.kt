package upsell4

import app.action.ActionHandler
import action.ActionHandlerHost
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c2.i0_2
import icon.SuccessIcon
import j2.k_2
import model.UpsellOffer
import strings.UpsellStrings
import app.ui.text2.u_2

/**
 * Lambdas are held in this object so each call site reuses the same instances rather than building
 * new ones on every composition.
 */
internal object UpsellComposableSingletons {
    val loadingLambda: @Composable () -> Unit = {
        SuccessIcon()
    }

    val promotionButtonLambda: @Composable () -> Unit = {
        u_2.p(UpsellStrings.title)
    }

    val choiceTextButtonLambda: @Composable RowScope.() -> Unit = {
        u_2.p(
            UpsellStrings.actionLabel,
            fontWeight = i0_2.b.g(),
            textDecoration = k_2.b.d(),
        )
    }

    /**
     * The handler argument is not forwarded, so the content takes its default from
     * localActionHandler.current.
     */
    private val emptyInputLambda: @Composable (ActionHandler) -> Unit = {
        UpsellPromotionContent(
            promotion = UpsellOffer(""),
            modifier = s3_2.h(Modifier),
        )
    }

    private val innerContentLambda: @Composable () -> Unit = {
        ActionHandlerHost(content = emptyInputLambda)
    }
}
