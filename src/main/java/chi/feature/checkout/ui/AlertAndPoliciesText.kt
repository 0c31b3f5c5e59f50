package chi.feature.checkout.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Appends one alert or policy block: the [label] in bold, in the theme's text color, then [text]
 * as given (callers put a line break at its start to set it under the label).
 */
@Composable
fun AnnotatedString.Builder.buildAlertAndPoliciesText(label: String, text: String) {
    withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = MaterialTheme.colors.onSurface)) {
        append(label)
    }
    append(text)
}
