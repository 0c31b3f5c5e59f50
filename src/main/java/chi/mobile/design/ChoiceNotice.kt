package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ia.ChoiceTheme

/**
 * A notice: [icon] (unless [showIcon] is false) beside [content]. A dismissible notice ends with a
 * close button; once closed it stays hidden while the screen is shown.
 */
@Composable
fun ChoiceNotice(
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    isDismissible: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    var visible by rememberSaveable { mutableStateOf(true) }
    if (!visible) return
    Row(
        modifier = modifier.fillMaxWidth().padding(ChoiceTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showIcon) {
            icon()
        }
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
        if (isDismissible) {
            ChoiceIconButton(onClick = { visible = false }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
