/*
 * Holds a reusable composable lambda that shows the promotions title as system body text.
 */
package reservation.details.ui

import androidx.compose.runtime.Composable
import app.res.main.ChargeLabels
import ui.text.SystemBody

internal object PromotionsSectionComposables {
    val promotionsSectionLambda = @Composable { SystemBody(ChargeLabels.promotionsTitle) }
}
