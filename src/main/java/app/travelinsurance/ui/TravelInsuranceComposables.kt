package app.travelinsurance.ui

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import travelinsurance.ui.showProcessingAlert

// Composable content for the travel insurance processing alert.
object TravelInsuranceComposables {
    /**
     * Renders the processing alert inside AppTheme so it shows with the app theme applied.
     */
    val processingAlertPreview: @Composable () -> Unit = {
        AppTheme { showProcessingAlert() }
    }
}
