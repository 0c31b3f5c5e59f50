/*
 * Holds shared snackbar pieces: a dismiss button with a divider behind it, and a leading row with
 * an optional icon and a message. Callers pass the click handler, message and icon, and these
 * pieces only handle layout and theming.
 */
package chi.mobile.design

import chi.mobile.design.ChoiceVerticalDivider as choiceVerticalDivider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

internal object ChoiceSnackbarDefaults {

    @Composable
    fun DismissAction(onClick: () -> Unit) {
        // The box takes its size from the icon button, because the divider uses matchParentSize
        // and does not add to the box's measured size.
        Box(contentAlignment = Alignment.TopStart) {
            // The divider is drawn first, so the button sits on top of it. The 12dp vertical
            // padding shortens the divider from both ends.
            choiceVerticalDivider(
                modifier = Modifier
                    .matchParentSize()
                    .padding(vertical = 12.dp),
                thickness = 1.8.dp
            )
            IconButton(onClick = onClick) {
                // With a null description, screen readers announce no label for this close icon.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }

    @Composable
    fun LeadingContent(
        message: String,
        icon: (@Composable () -> Unit)? = null
    ) {
        // The 8dp gap is placed only between children that are present, so without an icon the
        // text starts flush with no leading space.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.invoke()
            // Long messages are cut to two lines and end with an ellipsis instead of growing the
            // snackbar.
            Text(
                text = message,
                color = ChoiceTheme.colors.snackbar.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
