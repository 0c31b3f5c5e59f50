/*
 * Screen key whose Content composable draws GiftCardCategoriesContent inside an AnalyticsScope
 * block.
 */
package chi.mobile.feature.giftcards.categories.ui

import androidx.compose.runtime.Composable
import analytics3.AnalyticsScope
import app.screenkey.ScreenKey

internal class GiftCardCategoriesScreen : ScreenKey {
    @Composable
    override fun Content() {
        AnalyticsScope {
            GiftCardCategoriesContent()
        }
    }
}
