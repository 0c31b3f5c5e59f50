/*
 * Draws a spinner with a caption below it, centred across the full width. Callers may omit the
 * caption.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.displaytext.DisplayText
import app.ui.text2.Text

@Composable
fun LoadingContent(
    text: DisplayText = DisplayText.empty(),
) {
    // The full-width Box lets Alignment.Center centre the column horizontally. Its height still
    // wraps the content.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            Text(text)
        }
    }
}
