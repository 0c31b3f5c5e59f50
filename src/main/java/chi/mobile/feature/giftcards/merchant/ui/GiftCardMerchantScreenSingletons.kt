package chi.mobile.feature.giftcards.merchant.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import giftcards.IconSlots
import androidx.compose.ui.text.style.TextAlign
import ui.displaytext.DisplayText

// Composable content lambdas shared by the gift card merchant screen.
internal object GiftCardMerchantScreenSingletons {
    /**
     * Kept in a val so callers reuse one lambda instance instead of making a new one on each
     * composition.
     */
    val headerText: @Composable () -> Unit = {
        displayTextSource(DisplayText.of(IconSlots.merchantHeader))
    }
    val bodyText: @Composable () -> Unit = {
        displayTextSource(DisplayText.of(IconSlots.merchantBody))
    }
    val footerText: @Composable () -> Unit = {
        displayTextSource(DisplayText.of(IconSlots.merchantFooter))
    }
    /**
     * Has a RowScope receiver, so it can only be passed where that scope is supplied.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        displayTextSource(DisplayText.of(IconSlots.merchantButton), textAlign = TextAlign.Center)
    }
}
