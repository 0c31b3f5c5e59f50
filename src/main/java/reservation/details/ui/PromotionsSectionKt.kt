/*
 * Shows a promotions section: a header divider drawn only above, then a column holding a tellenix
 * banner. The banner's view model comes from Koin, built with a configuration for the DEFAULT
 * page, and banner click events go to a handler that does nothing.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.OtherCard
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun PromotionsSection(modifier: Modifier = Modifier) {
    ChoiceSectionDivider(
        header = PromotionsSectionComposables.promotionsSectionLambda,
        showTopDivider = true,
        showBottomDivider = false,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // koinInject looks up the view model in Koin, and the parameters lambda supplies the page
        // configuration when the lookup runs.
        val viewModel = koinInject<TellenixBannerViewModel>(parameters = { viewModelParameters() })
        TellenixBanner(viewModel = viewModel, onEvent = ::onPromotionClick)
    }
}

private fun viewModelParameters(): ParametersHolder {
    // Banners are requested for the DEFAULT tellenix page; this configuration is the single
    // parameter handed to the view model.
    return parametersOf(TellenixConfiguration(pageName = TellenixPage.DEFAULT,))
}

// Promotion clicks are ignored in this section.
private fun onPromotionClick(card: OtherCard) {
}
