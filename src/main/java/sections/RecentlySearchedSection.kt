package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.places.RecentlySearchedDestination2
import app.search.previouslybooked.RecentlySearchedDestinationSectionSingletons
import app.ui.text2.displayText
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.search.destination.base.SearchResult

/**
 * The recently searched destinations under their header, one row each in the given order; a tap
 * passes that destination to onItemClick.
 */
@Composable
fun RecentlySearchedSection(
    suggestion: SearchResult.RecentlySearchedDestinations,
    modifier: Modifier = Modifier,
    onItemClick: (RecentlySearchedDestination2) -> Unit,
) {
    Column(modifier = modifier) {
        ChoiceSectionDivider(
            header = RecentlySearchedDestinationSectionSingletons.recentlySearchedItemContent,
            showTopDivider = false,
            showBottomDivider = false,
        )
        suggestion.recentlySearchedDestinations.forEach { item ->
            ChoiceListItem(
                onClick = remember(onItemClick, item) {
                    { onItemClick(item.value) }
                },
                headlineContent = {
                    displayText(text = item.value.query, maxLines = 1)
                },
                modifier = Modifier.testTag("RecentlySearchedItem"),
                leadingContent = {
                    Row { RecentlySearchedDestinationSectionSingletons.choiceItemContent(this) }
                },
            )
        }
    }
}
