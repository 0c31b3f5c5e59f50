package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.text2.Text
import resolver.resolve
import ui.displaytext.DisplayText

/**
 * A list row with [title] as its headline and a [ChoiceCounter] at its end that proposes
 * [value] - 1 and [value] + 1 to [onValueChange] within [range].
 */
@Composable
fun CounterListItem(
    title: DisplayText,
    value: Int,
    range: ClosedRange<Int>,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ChoiceListItemDefaults.defaultContentPadding,
) {
    DetailedCounterListItem(
        description = title,
        headlineContent = { Text(title) },
        value = value,
        range = range,
        onValueChange = onValueChange,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * [CounterListItem] with its own headline and supporting slots; [description] is what
 * accessibility services read for the label part of the row.
 */
@Composable
fun DetailedCounterListItem(
    description: DisplayText,
    headlineContent: @Composable () -> Unit,
    value: Int,
    range: ClosedRange<Int>,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = ChoiceListItemDefaults.defaultContentPadding,
) {
    val descriptionText = description.resolve()
    ChoiceListItem(
        headlineContent = headlineContent,
        modifier = modifier.semantics { contentDescription = descriptionText },
        supportingContent = supportingContent,
        trailingContent = {
            ChoiceCounter(
                value = value,
                onValueChange = onValueChange,
                range = range,
            )
        },
        contentPadding = contentPadding,
    )
}
