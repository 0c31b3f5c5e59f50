package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.compose.stringResource

/** Shows the string resource [linkKey] as plain text, e.g. as the label inside a button slot. */
@Composable
fun DisplayStringResource(linkKey: StringResource) {
    Text(text = stringResource(linkKey))
}
