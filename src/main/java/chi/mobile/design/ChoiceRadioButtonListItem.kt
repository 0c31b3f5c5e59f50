package chi.mobile.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A radio-button list row: [headlineContent] with [supportingContent] under it, the indicator at the
 * row's end. The whole row is the click target (see [ChoiceRadioButtonRow]).
 */
@Composable
fun ChoiceRadioButtonListItem(
    selected: Boolean,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChoiceRadioButtonDefaults.contentPadding,
) {
    ChoiceRadioButtonRow(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        hasLabel = true,
        contentPadding = contentPadding,
    ) {
        Column {
            headlineContent()
            supportingContent?.invoke()
        }
    }
}
