package chi.mobile.design

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle

/**
 * Inline links: text that runs an action when tapped.
 */
object ChoiceLink {
    /** The [text] as a link in [style]; a tap calls [onClick]. */
    @Composable
    fun Text(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        style: TextStyle = LocalTextStyle.current,
    ) {
        androidx.compose.material3.Text(
            text = text,
            modifier = modifier.clickable(role = Role.Button, onClick = onClick),
            style = style,
        )
    }
}
