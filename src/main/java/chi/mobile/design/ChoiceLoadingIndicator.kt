package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ia.ChoiceTheme

/**
 * A spinning progress indicator centred in the space it fills: the indicator in [color] over its
 * [trackColor], on [backgroundColor] (none by default, so the screen behind shows).
 */
@Composable
fun ChoiceLoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = ChoiceTheme.colors.brand.primary,
    trackColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
) {
    Box(
        modifier = modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = color, trackColor = trackColor)
    }
}
