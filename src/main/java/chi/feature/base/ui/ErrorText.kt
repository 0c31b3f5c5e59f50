package chi.feature.base.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import displaytextui.resolve

/**
 * The provided style is typography d() with its color replaced by colors d().
 */
@Composable
public fun ErrorText(text: String): Unit =
  ProvideTextStyle(
    value =
      MaterialTheme.typography
        .d()
        .copy(color = MaterialTheme.colors.d()),
  ) { Text(text = text) }

/**
 * Resolves the DisplayText to a string first.
 */
@Composable
public fun ErrorText(text: DisplayText): Unit =
  ErrorText(text = text.resolve())
