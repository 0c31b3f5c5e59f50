/*
 * Renders a brands section from a view model's flow. The composable collects the brand list,
 * returns early when it is empty, and otherwise stacks a header, a horizontally scrolling row of
 * fixed-width cards and a view-all button in a Column. Taps go back to the caller through the two
 * callbacks. Apart from the row's remembered scroll position, the composable keeps no state of its
 * own.
 */
package brands.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceSecondarySystemButton
import app.brand.BrandLogo
import configs.BrandInfo2
import resources.painterResource
import androidx.compose.ui.res.stringResource
import strings.BrandsStrings
import app.ui.text2.displayText
import ia.ChoiceTheme
import app.brands.BrandsViewModel

/**
 * Shows the brands from [BrandsViewModel.brands] as a horizontally scrolling
 * row of cards, followed by a view-all button.
 *
 * Tapping a brand card passes the corresponding [Brand] to [onItemClick].
 */
@Composable
internal fun BrandsSection(
    viewModel: BrandsViewModel,
    onItemClick: (BrandInfo2) -> Unit,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to the flow, so each new list the view model emits recomposes this
    // function and re-runs the empty check and the card loop.
    val brands by viewModel.brands.collectAsState()

    // If there are no brands, don't render the section at all.
    if (brands.isEmpty()) return

    // The caller's modifier goes only on this outer Column, and the spacing applies between its
    // three children. Each child pads itself instead of the Column. This lets the row apply its
    // padding after horizontalScroll, inside the scrolled content, so cards can scroll to the
    // screen edges while the first and last cards start inset.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        displayText(
            text = stringResource(BrandsStrings.sectionTitle),
            modifier = Modifier.padding(
                horizontal = ChoiceTheme.spacing.horizontalPadding
            ),
            style = ChoiceTheme.typography.headline
        )

        // Brand cards in a scrolling row
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = ChoiceTheme.spacing.horizontalPadding)
                .semantics { testTag = "BrandList" },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Individual brand items
            brands.forEach { brand ->
                    ChoiceCard(
                        onClick = { onItemClick(brand) },
                        modifier = Modifier
                            .width(76.dp)
                            .semantics { testTag = "BrandItem" }
                    ) {
                        // The 76dp card minus 6dp of padding on each side leaves 64dp of width for
                        // the logo. The 18dp of vertical padding sets the card's height around it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 6.dp, vertical = 18.dp),
                        ) {
                            // The logo is looked up by the brand's code and product code, and it
                            // fills the 64dp inner width.
                            BrandLogo(
                                brand.code,
                                brand.productCode,
                                "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics {
                                        // The card has no text, so the brand name set here is what
                                        // a screen reader announces for each card.
                                        contentDescription = brand.name
                                    }
                            )
                        }
                    }
            }
        }

        // View-all button below the list
        ChoiceSecondarySystemButton(
            onClick = onViewAllClick,
            modifier = Modifier.padding(
                horizontal = ChoiceTheme.spacing.horizontalPadding
            )
        ) {
            displayText(
                text = stringResource(BrandsStrings.viewAllLabel)
            )
            // A null contentDescription marks the arrow as decorative, so screen readers announce
            // only the label text.
            Icon(
                painter = painterResource(ChoiceIcons.forwardIcon),
                contentDescription = null
            )
        }
    }
}
