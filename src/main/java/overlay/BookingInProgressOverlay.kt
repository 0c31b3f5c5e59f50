package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import chi.mobile.design.ChoiceDialogOverlay

/**
 * Covers the whole screen while a booking is being committed: a dimmed layer that takes every
 * touch, with a spinner in the middle.
 */
@Composable
fun BookingInProgressOverlay() {
    ChoiceDialogOverlay(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
    ) {
        CircularProgressIndicator()
    }
}
