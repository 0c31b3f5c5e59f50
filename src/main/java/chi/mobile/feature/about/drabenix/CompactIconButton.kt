/*
 * Composable that wraps content in a centered, clickable box with a 16 dp ripple and 8 dp inner
 * padding.
 */
package chi.mobile.feature.about.drabenix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CompactIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable BoxScope.() -> Unit,
) {
  // Remembered so the same interaction source survives recomposition and the ripple keeps tracking
  // presses.
  val interaction = remember { MutableInteractionSource() }

  // `clickable` comes before `padding`, so the touch target and the ripple also cover the padding.
  // This local value shadows the `modifier` parameter.
  val modifier = modifier
    .clickable(
      interactionSource = interaction,
      indication = ripple(
        radius = 16.dp
      ),
      onClick = onClick
    )
    .padding(8.dp)

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {
    content()
  }
}
