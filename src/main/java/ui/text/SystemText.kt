package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.Text
import app.resources4.FormattedText
import dev.icerock.moko.resources.compose.stringResource
import ia.ChoiceTheme

/**
 * A line of system text in the body style; spans of [text] may carry their own styles (a label
 * part in the label style, for instance).
 */
@Composable
fun SystemLabel(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = ChoiceTheme.typography.body)
}

/**
 * A string resource shown as system body text.
 */
@Composable
fun SystemBody(text: FormattedText, modifier: Modifier = Modifier) {
    Text(text = stringResource(text), modifier = modifier, style = ChoiceTheme.typography.body)
}
