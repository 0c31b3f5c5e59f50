package chi.mobile.design

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.displaytext.DisplayText
import vu.resolve

/**
 * The eye button at the end of a password field: it shows whether the text is [visible] and
 * calls [onToggle] when tapped. [label] is read by accessibility services.
 */
@Composable
fun PasswordVisibilityToggle(
    label: DisplayText,
    visible: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onToggle, modifier = modifier) {
        Icon(
            imageVector = if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = label.resolve(),
        )
    }
}
