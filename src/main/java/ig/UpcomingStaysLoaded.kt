/*
 * Shows a horizontally scrolling row of upcoming-stay cards, one per item in the given list, each
 * 234 dp wide and spaced 20 dp apart. Each card has a cropped remote image on top, with a brand
 * placeholder while loading or on failure. Below the image come a title, a two-line subtitle and a
 * centred action button. The button's icons and label are drawn by the shared lambda in
 * UpcomingStaysLoadedSingletons. The list and every card carry fixed test tags so UI tests can
 * find them.
 */
package ig

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import chi.mobile.design.ChoiceCard
import chi.mobile.feature.home.base.ui.ChoiceButton
import androidx.compose.ui.geometry.Size
import app.banner.model.ImageSource
import hg.UpcomingStay
import ia.AppTheme
import androidx.compose.ui.text.style.TextOverflow
import feature.common.ui.BrandPlaceholderImage
import androidx.compose.ui.unit.Dp
import app.image.ChoiceAsyncImage
import app.ui.text2.displayText

@Composable
fun UpcomingStaysLoaded(
    upcomingStays: List<UpcomingStay>,
    modifier: Modifier = Modifier
) {
    // Fixed card size; only the width is applied to each card
    val cardSize = remember { Size(234.0f, 234.0f) }
    // Scroll is applied before padding, so the 16 dp inset sits inside the scrolled content and
    // scrolls with the first and last cards rather than staying fixed.
    val innerModifier =
        modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = Dp(16.0f))
            .semantics { applyListSemantics() }
    // Cards are top-aligned, so cards of different natural heights line up along their top edges.
    Row(
        modifier = innerModifier,
        horizontalArrangement = Arrangement.spacedBy(Dp(20.0f)),
        verticalAlignment = Alignment.Top
    ) {
        // An empty list still draws the padded, tagged row with no children.
        upcomingStays.forEach { stay ->
            val staySemanticModifier =
                Modifier
                    .width(Dp(cardSize.width))
                    .fillMaxHeight()
                    .semantics { applyItemSemantics() }
            // Container and content colours come from the theme's card palette, so the card
            // follows theme changes without local colour values.
            ChoiceCard(
                modifier = staySemanticModifier,
                colors = CardDefaults.cardColors(
                    containerColor = AppTheme.colors.card.background,
                    contentColor = AppTheme.colors.card.content
                )
            ) {
                // The card's content receiver is handed on as the ColumnScope parameter.
                UpcomingStayCard(
                    stay = stay,
                    scope = this
                )
            }
        }
    }
}

/**
 * Every list of this kind gets the same tag, so a test that shows two lists cannot tell them apart
 * by tag alone.
 */
private fun SemanticsPropertyReceiver.applyListSemantics() {
    testTag = "UpcomingStayList"
}

/**
 * All cards share one tag, so tests select a card by its position among matching nodes.
 */
private fun SemanticsPropertyReceiver.applyItemSemantics() {
    testTag = "UpcomingStayItem"
}

@Composable
private fun UpcomingStayCard(
    stay: UpcomingStay,
    scope: ColumnScope
) {
    val modifier = Modifier
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The ratio sets the image height from the card width: at 234 dp wide, 234 / 1.581081
        // gives a 148 dp tall image area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.581081f),
            contentAlignment = Alignment.TopStart
        ) {
            // Shown while the image loads and when it fails
            val imagePlaceholder: @Composable () -> Unit = {
                BrandPlaceholderImage(
                    stay.brand,
                    stay.placeholderLabel,
                    stay.placeholderIcon
                )
            }
            // Only a remote source yields a URL; any other ImageSource variant gives a null model
            // to the image loader.
            val imageUrl = (stay.image as? ImageSource.Remote)?.url
            val imageModifier =
                Modifier
                    .fillMaxSize()
            // Crop fills the 234 by 148 dp box and clips any overflow, so images of other shapes
            // keep their proportions without leaving gaps.
            ChoiceAsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = imageModifier,
                loading = { imagePlaceholder() },
                error = { imagePlaceholder() },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        // The bottom padding is half the other sides, leaving less space under the button than
        // around the text.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dp(16.0f),
                top = Dp(16.0f),
                end = Dp(16.0f),
                bottom = Dp(8.0f)
            )

                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The inner column spaces only title and subtitle by 8 dp; the button sits
                    // outside it with no added gap.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(Dp(8.0f)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        displayText(
                            text = stay.title,
                            overflow = TextOverflow.Ellipsis,
                            minLines = 1,
                            style = AppTheme.typography.title
                        )
                        // Two minimum lines reserve the same height even for a one-line subtitle,
                        // so the button stays at a steady offset.
                        displayText(
                            text = stay.subtitle,
                            overflow = TextOverflow.Ellipsis,
                            minLines = 2,
                            style = AppTheme.typography.body
                        )
                    }
                    // Centring works because this call runs in the content column's scope; the
                    // button's icons and label come from the shared singleton lambda.
                    ChoiceButton(
                        buttonModel = stay.button,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        content = UpcomingStaysLoadedSingletons.contentLambda
                    )
                }
    }
}
