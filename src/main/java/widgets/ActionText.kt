package widgets

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.text2.Text
import ui.displaytext.DisplayText

/**
 * The text of an action (a recovery link in an alert): [text] in [textStyle]; the caller makes it
 * clickable through [modifier].
 */
@Composable
fun actionText(
    text: DisplayText,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    Text(text = text, modifier = modifier, style = textStyle)
}
