package arrangements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import ia.ChoiceTheme

/** The space between a field and the texts drawn under it. */
@Composable
fun Arrangement.fieldSpacing(): Arrangement.Vertical = spacedBy(ChoiceTheme.spacing.textGap)

/** The space between the fields of a form. */
@Composable
fun Arrangement.defaultSpacing(): Arrangement.Vertical = spacedBy(ChoiceTheme.spacing.fieldGap)

/** The space between the items of a group, such as a title and the lines under it. */
@Composable
fun Arrangement.itemSpacing(): Arrangement.HorizontalOrVertical = spacedBy(ChoiceTheme.spacing.itemSpacing)

/** The space between the sections of a screen or card. */
@Composable
fun Arrangement.sectionSpacing(): Arrangement.HorizontalOrVertical = spacedBy(ChoiceTheme.spacing.sectionSpacing)
