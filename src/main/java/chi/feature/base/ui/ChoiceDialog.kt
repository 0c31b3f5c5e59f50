/*
 * Renders a modal choice dialog from a ChoiceDialogState, choosing between a layout with the
 * buttons in a row and one with the buttons stacked. The state-driven entry point wraps each state
 * field in a small composable and passes these as slots to one of two layout primitives. Both
 * primitives build the same text block and differ only in the button container and button order. A
 * button slot draws nothing when its state button is null, so the dialog can show zero, one or two
 * buttons.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.text2.Text

/**
 * Shows a dialog for [state]: its title, its message and a text button for each
 * of its confirm and dismiss buttons that is set. The buttons are stacked
 * vertically when [ChoiceDialogState.stacked] is true, else laid out in a row.
 */
@Composable
fun ChoiceDialog(
  state: ChoiceDialogState,
  onDismissRequest: () -> Unit = {},
) {
  // The two branches need separate helper sets because the stacked primitive gives its button
  // slots a ColumnScope receiver, while the row primitive gives a RowScope receiver.
  if (state.stacked) {
    ChoiceStackedDialog(
      title = { ChoiceStackedTitle(state) },
      message = { ChoiceStackedMessage(state) },
      confirmButton = { ChoiceStackedConfirmButton(state) },
      dismissButton = { ChoiceStackedDismissButton(state) },
      onDismissRequest = onDismissRequest,
    )
  } else {
    // The named lambda parameters resolve this call to the slot-based ChoiceDialog overload below,
    // not back to this function.
    ChoiceDialog(
      title = { ChoiceDialogTitle(state) },
      message = { ChoiceDialogMessage(state) },
      confirmButton = { ChoiceDialogConfirmButton(state) },
      dismissButton = { ChoiceDialogDismissButton(state) },
      onDismissRequest = onDismissRequest,
    )
  }
}

@Composable
private fun ChoiceStackedTitle(state: ChoiceDialogState) { Text(text = state.title) }

@Composable
private fun ChoiceStackedMessage(state: ChoiceDialogState) { Text(text = state.message) }

@Composable
private fun ColumnScope.ChoiceStackedConfirmButton(
  state: ChoiceDialogState,
) {
  // Clicking runs only btn.action; nothing here calls onDismissRequest, so the dialog closes only
  // if the action removes it from composition.
  state.confirmButton?.let { btn ->
    TextButton(onClick = btn.action) { ChoiceStackedConfirmLabel(btn) }
  }
}

/**
 * The receiver is RowScope because TextButton gives its content lambda a RowScope, even inside the
 * stacked column.
 */
@Composable
private fun RowScope.ChoiceStackedConfirmLabel(btn: ButtonState) = Text(text = btn.text)

@Composable
private fun ColumnScope.ChoiceStackedDismissButton(
  state: ChoiceDialogState,
) {
  // A null dismissButton leaves the column with just the confirm button, or with no buttons if
  // that is also null.
  state.dismissButton?.let { btn ->
    TextButton(onClick = btn.action) { ChoiceStackedDismissLabel(btn) }
  }
}

@Composable
private fun RowScope.ChoiceStackedDismissLabel(btn: ButtonState) = Text(text = btn.text)

@Composable
private fun ChoiceDialogTitle(state: ChoiceDialogState) { Text(text = state.title) }

@Composable
private fun ChoiceDialogMessage(state: ChoiceDialogState) { Text(text = state.message) }

@Composable
private fun RowScope.ChoiceDialogConfirmButton(state: ChoiceDialogState) {
  // In the row layout the confirm button is emitted after the dismiss button, so it sits at the
  // far end.
  state.confirmButton?.let { btn ->
    TextButton(onClick = btn.action) { ChoiceDialogConfirmLabel(btn) }
  }
}

@Composable
private fun RowScope.ChoiceDialogConfirmLabel(btn: ButtonState) = Text(text = btn.text)

@Composable
private fun RowScope.ChoiceDialogDismissButton(state: ChoiceDialogState) {
  state.dismissButton?.let { btn ->
    TextButton(onClick = btn.action) { ChoiceDialogDismissLabel(btn) }
  }
}

@Composable
private fun RowScope.ChoiceDialogDismissLabel(btn: ButtonState) = Text(text = btn.text)

/**
 * Dialog primitive that renders [title] and [message] above a right-aligned
 * row holding the [dismissButton] and [confirmButton] slots, in that order.
 */
@Composable
fun ChoiceDialog(
  title: @Composable () -> Unit,
  message: @Composable () -> Unit,
  confirmButton: @Composable RowScope.() -> Unit,
  dismissButton: @Composable RowScope.() -> Unit,
  onDismissRequest: () -> Unit = {},
) {
  // The dialog stays on screen as long as this call stays in composition. With the default empty
  // onDismissRequest, a back press or an outside tap does not hide it.
  Dialog(onDismissRequest = onDismissRequest) {
    Surface {
      // The outer column places the padded text block above the button area.
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // There is no bottom padding here because the button area's 12dp vertical padding supplies
        // the gap between the message and the buttons.
        Column(
          modifier = Modifier.padding(
            start = 24.dp,
            top = 24.dp,
            end = 24.dp,
          ),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          // ProvideTextStyle merges this style into the current one, so any properties left unset
          // are taken from the surrounding style.
          ProvideTextStyle(
            value = TextStyle(
              fontSize = 20.sp,
              fontWeight = FontWeight.Medium,
              lineHeight = 28.sp,
            ),
          ) {
            title()
          }
          ProvideTextStyle(
            value = TextStyle(
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
              lineHeight = 24.sp,
            ),
          ) {
            message()
          }
        }
        // fillMaxWidth together with spacedBy(alignment = End) pushes the buttons to the right
        // edge with 8dp between them. For example, two buttons end up 16dp from the right edge.
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
          horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp,
            alignment = Alignment.End,
          ),
          verticalAlignment = Alignment.Top,
        ) {
          // Dismiss comes first and confirm second, which places confirm on the right.
          dismissButton()
          confirmButton()
        }
      }
    }
  }
}

/**
 * Variant of [ChoiceDialog] that stacks [confirmButton] above [dismissButton]
 * in a right-aligned column below [title] and [message].
 */
@Composable
fun ChoiceStackedDialog(
  title: @Composable () -> Unit,
  message: @Composable () -> Unit,
  confirmButton: @Composable ColumnScope.() -> Unit,
  dismissButton: @Composable ColumnScope.() -> Unit,
  onDismissRequest: () -> Unit = {},
) {
  Dialog(onDismissRequest = onDismissRequest) {
    Surface {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Column(
          modifier =
            Modifier.padding(
              start = 24.dp,
              top = 24.dp,
              end = 24.dp,
            ),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          ProvideTextStyle(
            value = TextStyle(
              fontSize = 20.sp,
              fontWeight = FontWeight.Medium,
              lineHeight = 28.sp,
            ),
          ) {
            title()
          }
          ProvideTextStyle(
            value = TextStyle(
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
              lineHeight = 24.sp,
            ),
          ) {
            message()
          }
        }
        // The buttons are spaced only by their own sizes. Arrangement.Top stacks them with no
        // extra gap, and horizontalAlignment End lines up each button with the right edge.
        Column(
          modifier =
            Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp, vertical = 12.dp)
              .align(Alignment.End),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.End,
        ) {
          // The order here is the reverse of the row layout: confirm goes on top and dismiss below
          // it.
          confirmButton()
          dismissButton()
        }
      }
    }
  }
}
