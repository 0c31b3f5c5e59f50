package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.text2.Text
import ia.ChoiceTheme
import ui.displaytext.DisplayText

/** [text] in the body style. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) = Text(text, modifier, textAlign = textAlign, style = ChoiceTheme.typography.body)

/** The label of a button; the button provides its colour. */
@Composable
fun ButtonText(
    text: DisplayText,
    modifier: Modifier = Modifier,
) = Text(text, modifier, style = ChoiceTheme.typography.button)
