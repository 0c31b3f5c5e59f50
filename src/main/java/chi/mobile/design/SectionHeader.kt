package chi.mobile.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ia.ChoiceTheme

/**
 * A section's title in the heading style. With sectionPadding it takes the section padding on
 * every side; with fill it spans the full width.
 */
@Composable
fun SectionHeader(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sectionPadding: Boolean = false,
    fill: Boolean = true,
) {
    Box(
        modifier = modifier
            .then(if (fill) Modifier.fillMaxWidth() else Modifier)
            .then(if (sectionPadding) Modifier.padding(ChoiceTheme.spacing.medium) else Modifier),
    ) {
        ProvideTextStyle(ChoiceTheme.typography.heading, title)
    }
}
