/*
 * Draws the statements list: a header section with the title and no dividers, then one choice row
 * per item showing its text and the shared icon. A click reports the row's index and item to
 * onItemClick.
 */
package loyalty.statements.listing

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceSectionDivider
import statements.StatementItem

/**
 * An empty items list still shows the header, with an empty section below it.
 */
@Composable
fun StatementsListing(
    items: List<StatementItem>,
    onItemClick: (index: Int, item: StatementItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ChoiceSectionDivider(
            header = DorraNorStatementsComposables.titleLambda,
            showTopDivider = false,
            showBottomDivider = false,
        )

        ChoiceListSection(
            content = {
                items.forEachIndexed { idx, item ->
                    val onClickRemember = remember(onItemClick, idx, item) {
                        {
                            // The click lambda is remembered per row, keyed on onItemClick, idx
                            // and item, so it is rebuilt only when one of them changes; row 2
                            // reports (2, items[2]).
                            onItemClick.invoke(idx, item)
                        }
                    }
                    ChoiceListItem(
                        onClick = onClickRemember,
                        headlineContent = {
                            displayTextSource(item.text)
                        },
                        leadingContent = DorraNorStatementsComposables.listItemLambda,
                    )
                }
            },
        )
    }
}
