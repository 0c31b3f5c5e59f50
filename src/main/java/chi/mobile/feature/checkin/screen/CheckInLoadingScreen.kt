/*
 * Shows a centered progress spinner with a caption while the check-in model loads reservation
 * details, then navigates away. The model is scoped to the navigator, so later screens in the same
 * navigator get the same instance and its loaded state. Success replaces this screen with the
 * arrival screen, so going back skips it; failure pushes the error screen on top, so going back
 * returns here.
 */
package chi.mobile.feature.checkin.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.checkin.CheckInScreenModel
import app.ui.text2.displayText
import resources.plainStringResource
import app.design.modifier.screenPaddingAll
import app.checkin.di.IconRegistry
import theme.AppTheme

class CheckInLoadingScreen : Screen {

    @Composable
    override fun Content() {
        // Throws if no Voyager navigator is provided above this screen.
        val flow = LocalNavigator.currentOrThrow

        // Used by the effect below; the navigator keeps this model alive across screen changes.
        val model = flow.koinNavigatorScreenModel<CheckInScreenModel>()

        // Scrolling keeps the spinner and caption reachable when the padded screen is shorter than
        // its content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .screenPaddingAll(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                // The caption string resource is looked up through IconRegistry.
                displayText(plainStringResource(IconRegistry.iconD))
            }
        }

        // Load the reservation once, then continue on success or show the error screen.
        LaunchedEffect(Unit) {
            // The Unit key keeps recomposition from restarting the load. Leaving and re-entering
            // composition runs it again. Only one of the two screens is shown per load.
            model.loadReservationDetails()
                .onSuccess { flow.replace(CheckInArrivalScreen()) }
                .onFailure { flow.push(CheckInErrorScreen()) }
        }
    }
}
