/*
 * Loads an upsell promotion for a confirmation ID from an UpsellService resolved through Koin,
 * then shows it as a success-styled alert card. The public entry keeps the loaded value in
 * remembered state, and the card is drawn only once that state is non-null. Pressing the card's
 * text button passes the promotion's description to the action handler.
 */
package upsell4

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.resources4.FormattedText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.getKoin
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.design.MenuSize
import upsellmodel.UpsellPromotion
import upsell2.UpsellService
import strings.UpsellStrings
import app.ui.text2.Text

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
    val scope = getKoin()
    // The service is looked up once for each Koin instance. With a null key and no qualifier, only
    // the scope decides whether the remembered service is reused.
    val upsellService: UpsellService = remember(null, scope) { scope.get<UpsellService>(UpsellService::class, null) }
    // Starts as null, so nothing is drawn until the load finishes. A null result from the service
    // keeps the card hidden.
    val promotionState = remember { mutableStateOf<UpsellPromotion?>(null) }

    // Keyed on confirmationId, so a new ID cancels the running load and starts another one.
    // Recompositions with the same ID do not fetch again.
    LaunchedEffect(confirmationId) {
        withContext(Dispatchers.IO) {
            // The service call runs on the IO dispatcher. Writing the result into snapshot state
            // there triggers recomposition.
            setPromotion(promotionState, upsellService.getUpsellPromotion(confirmationId))
        }
    }

    getPromotion(promotionState)?.let {
        UpsellPromotionContent(it, modifier, actionHandler)
    }
}

@Composable
internal fun UpsellPromotionContent(
    promotion: UpsellPromotion,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    ChoiceAlertBox(
        modifier = modifier,
        colors = ChoiceAlertBoxDefaults.successColors(),
    ) {
        // The bottom content padding is set to zero, so the offset button sits at the alert's
        // lower edge.
        ChoiceAlert(
            icon = UpsellComposableSingletons.loadingLambda,
            title = UpsellComposableSingletons.promotionButtonLambda,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(FormattedText(UpsellStrings.message))
                    // Remembered for each handler and promotion pair, so the button gets a stable
                    // callback. A change to either one rebuilds the callback with the current
                    // values.
                    val promoClick: () -> Unit = remember(actionHandler, promotion) {
                        { actionHandler.invoke(promotion.description) }
                    }
                    // Negative offsets equal to the compact padding move the button left and up,
                    // so its label starts at the column's edge.
                    ChoiceTextButton(
                        onClick = promoClick,
                        modifier = Modifier.offset(
                            -ChoiceTextButtonDefaults.compactHorizontalPadding,
                            -ChoiceTextButtonDefaults.compactVerticalPadding
                        ),
                        size = MenuSize.Compact,
                        content = UpsellComposableSingletons.choiceTextButtonLambda,
                    )
                }
            },
            modifier = Modifier.padding(
                ChoiceAlertBoxDefaults.contentPadding(
                    bottom = 0.dp
                )
            ),
        )
    }
}

private fun getPromotion(state: MutableState<UpsellPromotion?>): UpsellPromotion? = state.value

private fun setPromotion(state: MutableState<UpsellPromotion?>, value: UpsellPromotion?) {
    state.value = value
}
