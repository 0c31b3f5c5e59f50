/*
 * Draws a switch, either bare or inside a full-width row with a label or custom content. The text
 * overload wraps its label in Text and delegates to the content overload. The content overload
 * makes the whole row toggleable and places a bare switch before or after the content. The bare
 * overload hands its state, callback and a thumb slot to Render, and the row passes it a null
 * callback.
 */
package chi.mobile.design

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import chi.mobile.design.internal.Render

/**
 * Forwards every argument except showDivider, so labelled switches never show a divider.
 */
@Composable
fun ChoiceSwitch(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    labelFirst: Boolean = true,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    contentPadding: PaddingValues = ContentPadding2.paddingValues()
) {
    ChoiceSwitch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        labelFirst = labelFirst,
        enabled = enabled,
        readOnly = readOnly,
        contentPadding = contentPadding
    ) {
        Text(text = label)
    }
}

/**
 * onCheckedChange is nullable here so that a caller which handles toggling itself, as the row
 * overload does, can pass null.
 */
@Composable
fun ChoiceSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false
) {
    Render(
        checked,
        onCheckedChange,
        modifier,
        {
            // The thumb shows an icon only while checked.
            if (checked) {
                // The icon is decorative at 10dp, so it carries no content description.
                Icon(
                    painter = painterResource(ThemeTokens.checkIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp)
                )
            }
        },
        enabled,
        readOnly
    )
}

@Composable
fun ChoiceSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    labelFirst: Boolean = true,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    contentPadding: PaddingValues = ContentPadding2.paddingValues(),
    showDivider: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // Padding sides are resolved with this direction, so in a right-to-left layout start is the
    // right edge. The row below is at least 48dp tall and only reacts when enabled and not
    // readOnly. For example, enabled=true with readOnly=true shows the state but ignores taps.
    val layoutDirection = LocalLayoutDirection.current
    // The whole row toggles the value; the inner switch gets no callback of its own.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                enabled = enabled && !readOnly,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start padding always goes to the first child and end padding to the last. With
        // labelFirst true in a left-to-right layout, the label is inset from the left and the
        // switch from the right. False swaps them.
        if (labelFirst) {
            // weight(1f) gives the content all the width left after the switch and the 8dp spacer,
            // which pushes the switch to the row's edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = contentPadding.calculateStartPadding(layoutDirection))
            ) {
                content()
            }
            Spacer(modifier = Modifier.width(8.dp))
            ChoiceSwitch(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier
                    .padding(end = contentPadding.calculateEndPadding(layoutDirection)),
                enabled = enabled,
                readOnly = readOnly
            )
        } else {
            ChoiceSwitch(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.padding(start = contentPadding.calculateStartPadding(layoutDirection)),
                enabled = enabled,
                readOnly = readOnly
            )
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = contentPadding.calculateEndPadding(layoutDirection))
            ) {
                content()
            }
        }
    }
    // A divider under the row when asked for.
    if (showDivider) {
        // This is emitted after the Row rather than inside it, so its position depends on how the
        // caller's parent layout places the next child.
        ChoiceHorizontalDivider()
    }
}
