package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.booking.model.Banner
import chi.mobile.design.ChoiceSectionDividerWithEdges
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.tellenix.tellenixBannerScreen
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun PromotionsSection(modifier: Modifier = Modifier) {
    // The header divider is drawn outside the Column, so the caller's modifier applies only to the
    // banner list, not to the header.
    ChoiceSectionDividerWithEdges(
        headerText = ExternalAction.header,
        expanded = true,
        showBottomEdge = false,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        val viewModel = koinInject<TellenixBannerViewModel>(parameters = { viewModelParameters() })
        tellenixBannerScreen(viewModel = viewModel, onPromotionClick = ::onPromotionClick)
    }
}

private fun viewModelParameters(): ParametersHolder {
    // Banners are requested for the DEFAULT tellenix page; this configuration is the single
    // parameter handed to the view model.
    return parametersOf(TellenixConfiguration(page = TellenixPage.DEFAULT,))
}

// Promotion clicks are ignored in this section.
private fun onPromotionClick(card: Banner) {
}
