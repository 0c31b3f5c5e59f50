package chi.mobile.feature.giftcards.merchants.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import chi.mobile.design.ChoiceLoadingDialog

// Composable content lambdas shared by the gift card merchants screen.
internal object GiftCardMerchantsScreenSingletons {
    /**
     * One shared instance, and the dialog colour is fixed here rather than chosen by callers.
     */
    val loadingContent: @Composable () -> Unit = {
        ChoiceLoadingDialog(color = Color.a.g())
    }
}
