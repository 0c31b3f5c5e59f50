/*
 * Draws a full-screen loading overlay: a Surface covers the whole area with a translucent colour,
 * and inside it a spinner sits above a line of text at the chosen alignment. ChoiceLoadingDialog
 * supplies the defaults and the surface, then passes alignment, colour and text to
 * loadingDialogContent, which builds the layout.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ui.displaytext.DisplayText

import androidx.compose.ui.unit.dp

import ia.ChoiceTheme

import app.ui.text2.displayTextSource

@Composable
fun ChoiceLoadingDialog(
    text: DisplayText = DisplayText.loading(),
    containerColor: Color = Color.Black.copy(alpha = 0.3f),
    contentColor: Color = ChoiceTheme.colorScheme.primary.content,
    alignment: Alignment = Alignment.Center
) {
    // Filling the whole size with a semi-transparent colour (black at 30% alpha by default) dims
    // whatever lies behind the overlay.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = containerColor,
        content = {
            loadingDialogContent(alignment, contentColor, text)
        }
    )
}

@Composable
private fun loadingDialogContent(alignment: Alignment, contentColor: Color, text: DisplayText) {
    // The box fills the surface so that alignment can place the spinner group anywhere on screen;
    // Center puts it in the middle.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = contentColor)
            displayTextSource(
                text = text,
                color = ChoiceTheme.colorScheme.primary.content,
                style = ChoiceTheme.typography.body
            )
        }
    }
}
