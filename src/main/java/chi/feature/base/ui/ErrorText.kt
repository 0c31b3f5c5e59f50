package chi.feature.base.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import vu.resolve

/**
 * The provided style is the typography's caption with its color replaced by the error color.
 */
@Composable
public fun ErrorText(text: String): Unit =
  ProvideTextStyle(
    value =
      MaterialTheme.typography
        .caption
        .copy(color = MaterialTheme.colors.error),
  ) { Text(text = text) }

/**
 * Resolves the DisplayText to a string first.
 */
@Composable
public fun ErrorText(text: DisplayText): Unit =
  ErrorText(text = text.resolve())
