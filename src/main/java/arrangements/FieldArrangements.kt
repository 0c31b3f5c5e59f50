package arrangements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import ia.ChoiceTheme

/** The space between a field and the texts drawn under it. */
@Composable
fun Arrangement.fieldSpacing(): Arrangement.Vertical = spacedBy(ChoiceTheme.spacing.textGap)
