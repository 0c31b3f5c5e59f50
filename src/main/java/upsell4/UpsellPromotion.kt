package upsell4

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.e5_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.design.MenuSize
import model.UpsellOffer
import q2.i_2
import upsell2.UpsellService
import strings.UpsellStrings
import app.ui.text2.u_2

/**
 * Composable to display an upsell promotion for a given confirmation ID.
 * Shows nothing until the promotion has been loaded.
 */
@Composable
public fun UpsellPromotion(
    confirmationId: String,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    val scope = dn0.f_2.i()
    // Keyed on null and scope, so the lookup reruns only when scope changes.
    val upsellService: UpsellService = remember(null, scope) { scope.f(UpsellService::class, null) }
    // Starts as null, so nothing is drawn until a loaded offer is stored.
    val promotionState = remember { e5_2.k<UpsellOffer?>(null) }

    f1_2.e(confirmationId) {
        wk0.i_2.g(wk0.f1_2.b()) {
            // Storing the loaded offer in promotionState is what lets the check below render it. A
            // null result keeps the composable empty.
            setPromotion(promotionState, upsellService.getUpsellPromotion(confirmationId))
        }
    }

    // A null offer renders nothing, and no empty alert box takes up space.
    getPromotion(promotionState)?.let {
        UpsellPromotionContent(it, modifier, actionHandler)
    }
}

@Composable
internal fun UpsellPromotionContent(
    promotion: UpsellOffer,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    ChoiceAlertBox(
        modifier = modifier,
        colors = ChoiceAlertBoxDefaults.successColors(),
    ) {
        ChoiceAlert(
            icon = UpsellComposableSingletons.loadingLambda,
            title = UpsellComposableSingletons.promotionButtonLambda,
            content = {
                Column(
                    verticalArrangement = k_2.a.k(),
                    horizontalAlignment = e_2.a.k(),
                ) {
                    u_2.p(UpsellStrings.message)
                    // Keyed on both values so the click always uses the current handler and offer.
                    // Without these keys, a new handler or offer would leave a stale callback.
                    val promoClick = remember(actionHandler, promotion) {
                        { actionHandler.invoke(promotion.action) }
                    }
                    ChoiceTextButton(
                        onClick = promoClick,
                        modifier = n2_2.e(
                            Modifier,
                            -ChoiceTextButtonDefaults.compactHorizontalPadding,
                            -ChoiceTextButtonDefaults.compactVerticalPadding
                        ),
                        size = MenuSize.Compact,
                        content = UpsellComposableSingletons.choiceTextButtonLambda,
                    )
                }
            },
            modifier = x2_2.l(
                Modifier,
                ChoiceAlertBoxDefaults.contentPadding(
                    bottom = i_2.p(0)
                )
            ),
        )
    }
}

private fun getPromotion(state: h2_2<UpsellOffer?>): UpsellOffer? = state.value

private fun setPromotion(state: h2_2<UpsellOffer?>, value: UpsellOffer?) {
    state.value = value
}
