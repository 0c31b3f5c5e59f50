/*
 * Draws a full-width row with a radio button beside caller content, either after or before it. The
 * whole row is selectable with the radio-button role, so the inner RadioButton has no click
 * handler of its own. The top and bottom of contentPadding go on the row, and the start and end go
 * on whichever children sit at its outer edges.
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
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A radio button with an associated content composable.
 *
 * When [radioAtEnd] is true the radio button is placed after the content, otherwise before it.
 * The vertical part of [contentPadding] applies to the whole row, the horizontal part to its outer children.
 */
@Composable
fun ChoiceRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    radioAtEnd: Boolean = true,
    enabled: Boolean = true,
    contentPadding: PaddingValues = DialogPaddings.contentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Padding comes after selectable, so it stays inside the clickable area. heightIn applies
    // inside that padding, so with 8 dp top and bottom the row is at least 48 + 16 = 64 dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton
            )
            .padding(
                top = contentPadding.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding()
            )
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start and end padding are resolved with the current layout direction, so they swap sides
        // in right-to-left layouts.
        if (radioAtEnd) {
            // weight(1f) gives content the width left after the spacer and radio, which pushes the
            // radio to the row's end.
            Row(
                Modifier
                    .weight(1.0f)
                    .padding(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current))
            ) {
                content()
            }

            // A fixed 12 dp gap separates content and radio in both layouts.
            Spacer(modifier = Modifier.width(12.dp))

            // A null onClick leaves clicks to the row's selectable modifier, so the radio only
            // shows the state.
            RadioButton(
                selected = selected,
                enabled = enabled,
                onClick = null,
                modifier = Modifier.padding(end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)),
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
            )
        } else {
            // These are the same colors as the other branch: the selected state uses the theme's
            // primary color.
            val colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
            RadioButton(
                selected = selected,
                enabled = enabled,
                onClick = null,
                modifier = Modifier.padding(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)),
                colors = colors
            )

            Spacer(modifier = Modifier.width(12.dp))

            Row(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(end = contentPadding.calculateEndPadding(LocalLayoutDirection.current))
            ) {
                content()
            }
        }
    }
}
