package chi.mobile.design

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resources.painterResource

/**
 * A notice box: the info icon when [showIcon], and a close button calling [onDismiss] when
 * [isDismissible].
 */
@Composable
fun ChoiceNotice(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    isDismissible: Boolean = true,
) {
    ChoiceAlertBox(modifier.fillMaxWidth()) {
        ChoiceAlert(
            icon = if (showIcon) {
                { Icon(painterResource(ChoiceIcons.info), contentDescription = null) }
            } else {
                null
            },
            actions = if (isDismissible) {
                {
                    IconButton(onClick = onDismiss) {
                        Icon(ChoiceIcons.Actions.RectangleXmarkRegular, contentDescription = "Close")
                    }
                }
            } else {
                null
            },
            modifier = Modifier.padding(16.dp),
        )
    }
}
