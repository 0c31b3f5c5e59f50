/*
 * Draws a full-width row with a label and a Material Switch, where a tap anywhere on the row
 * toggles the value. The String and AnnotatedString overloads wrap the label in Text and delegate
 * to the content-slot version, which does the layout. The AnnotatedString overload takes no
 * enabled flag, so the delegate's default of true applies. The switch itself ignores input, so the
 * row's toggleable modifier is the only place onCheckedChange is called.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Shows the label as a single plain Text inside the weighted content area.
 */
@Composable
public fun ChoiceSwitch(
  label: String,
  checked: Boolean,
  onCheckedChange: (checked: Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  switchAtEnd: Boolean = true,
  contentPadding: PaddingValues = ChoiceContentPadding.padding,
): Unit =
  ChoiceSwitch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    switchAtEnd = switchAtEnd,
    contentPadding = contentPadding,
  ) { Text(text = label) }

@Composable
public fun ChoiceSwitch(
  label: AnnotatedString,
  checked: Boolean,
  onCheckedChange: (checked: Boolean) -> Unit,
  modifier: Modifier = Modifier,
  switchAtEnd: Boolean = true,
  contentPadding: PaddingValues = ChoiceContentPadding.padding,
): Unit =
  ChoiceSwitch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    switchAtEnd = switchAtEnd,
    contentPadding = contentPadding,
  ) { Text(text = label) }

// When switchAtEnd is true the content comes first and the switch follows it.
@Composable
public fun ChoiceSwitch(
  checked: Boolean,
  onCheckedChange: (checked: Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  switchAtEnd: Boolean = true,
  contentPadding: PaddingValues = ChoiceContentPadding.padding,
  content: @Composable RowScope.() -> Unit,
): Unit =
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .toggleable(
          value = checked,
          enabled = enabled,
          role = Role.Switch,
          onValueChange = onCheckedChange,
        )
        .heightIn(min = 48.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The start padding of contentPadding goes on the content and the end padding on the switch,
    // so padding sits only at the row's outer edges. Both are resolved against
    // LocalLayoutDirection, so in right-to-left layouts "start" is the right edge.
    if (switchAtEnd) {
      Row(
        modifier =
          Modifier.weight(weight = 1F)
            .padding(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)),
      ) {
        content()
      }
      // Keeps an 8dp gap between the label and the switch.
      Spacer(modifier = Modifier.width(width = 8.dp))
      // Only the checked thumb color changes, to primaryVariant; every other color keeps the
      // Material default.
      val switchColors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primaryVariant)
      // Passing a null onCheckedChange leaves taps to the row's toggleable, which reports the
      // inverted value. For example, with checked false a tap calls onCheckedChange(true).
      Switch(
        checked = checked,
        onCheckedChange = null,
        modifier =
          Modifier.padding(
            end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
          ),
        enabled = enabled,
        colors = switchColors,
      )
    } else {
      // Same colors as the other branch.
      val switchColors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primaryVariant)
      // The switch comes first here, so it takes the start padding.
      Switch(
        checked = checked,
        onCheckedChange = null,
        modifier =
          Modifier.padding(
            start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
          ),
        enabled = enabled,
        colors = switchColors,
      )
      Spacer(modifier = Modifier.width(width = 8.dp))
      // Weight 1 makes the content fill the remaining width, which pushes the switch against its
      // edge.
      Row(
        modifier =
          Modifier.weight(weight = 1F)
            .padding(end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)),
      ) {
        content()
      }
    }
  }
