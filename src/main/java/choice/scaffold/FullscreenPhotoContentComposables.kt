/*
 * Provides three composable lambdas for fullscreen photo buttons, each created once and returned
 * by a getter-only property. Two lambdas draw a single icon with the same padding and secondary
 * tint, one using the photo icon and one the photo overlay icon. The third takes a RowScope and
 * lays out a fullscreen icon next to a text label, both taken from DesignTokens.large.
 */
package choice.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.DesignTokens
import chi.mobile.design.ThemeTokens
import ia.ChoiceTheme
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import app.ui.text2.displayTextSource
import ui.displaytext.DisplayText

/** Composable lambdas used by the fullscreen photo screen's buttons. */
public object FullscreenPhotoContentComposables {

  private val slot130: @Composable () -> Unit = { renderSlot130() }
  public val slot130Content: @Composable () -> Unit
    get() = slot130

  private val slot152: @Composable () -> Unit = { renderSlot152() }
  public val slot152Content: @Composable () -> Unit
    get() = slot152

  private val slot96: @Composable RowScope.() -> Unit = { renderSlot96(this) }
  public val slot96Content: @Composable RowScope.() -> Unit
    get() = slot96

  @Composable
  private fun renderSlot130() {
    // Padding of 8dp at the start and 15dp at the top offsets the icon. A null contentDescription
    // marks it as decorative for accessibility services.
    Icon(
      painter = painterResource(ThemeTokens.photoIcon),
      contentDescription = null,
      modifier = Modifier.padding(start = 8.dp, top = 15.dp),
      tint = ChoiceTheme.colorScheme.icon.secondary
    )
  }

  @Composable
  private fun renderSlot152() {
    Icon(
      painter = painterResource(ThemeTokens.photoOverlayIcon),
      contentDescription = null,
      modifier = Modifier.padding(start = 8.dp, top = 15.dp),
      tint = ChoiceTheme.colorScheme.icon.secondary
    )
  }

  @Composable
  private fun renderSlot96(rowScope: RowScope) {
    // rowScope is not used. This inner Row sets its own 8dp spacing and vertical centering instead
    // of taking them from the caller's row.
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
      ) {
      // DesignTokens.large supplies both the icon's accessibility description and the visible
      // label below, so changing it changes both.
      Icon(painter = painterResource(ThemeTokens.fullscreenIcon), contentDescription =
          plainStringResource(DesignTokens.large), tint =
          ChoiceTheme.colorScheme.icon.tint)
      displayTextSource(DisplayText.factory.fromResource(DesignTokens.large),
          style = ChoiceTheme.typography.buttonLabel)
    }
  }
}
