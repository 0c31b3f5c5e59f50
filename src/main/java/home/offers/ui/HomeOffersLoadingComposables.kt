/*
 * Draws the placeholder shown while home offers load: a horizontally scrolling row of two cards
 * whose parts are all marked with loadingIndicator. The box content reads the measured width from
 * BoxWithConstraintsScope, sizes each card from it, and fills every card with the card content
 * held in choiceCardLambda. The card content lays out an image block, two text bars and an icon,
 * using theme spacing and typography. The two lambda properties wrap the extension functions so
 * that callers can pass them directly as content parameters.
 */
package home.offers.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceCardDefaults
import chi.mobile.design.ThemeTokens
import app.design.modifier.loadingIndicator
import resources.painterResource
import app.ui.text2.displayText
import theme.AppTheme

internal object HomeOffersLoadingComposables {
    @Composable
    fun BoxWithConstraintsScope.loadingBoxContent() {
        // Each placeholder card takes 85% of the available width
        val loadingWidth = with(LocalDensity.current) { (constraints.maxWidth * 0.85f).toDp() }

        // IntrinsicSize.Min makes the row as tall as its tallest card's minimum intrinsic height,
        // so fillMaxSize on each card gives both cards equal height. Two 340 dp cards plus the 8
        // dp gap exceed a 400 dp screen, so the row must scroll. Because padding comes after
        // horizontalScroll, the 16 dp sits inside the scrolled content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .horizontalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            repeat(2) {
                ChoiceCard(
                    modifier = Modifier
                        .width(loadingWidth)
                        .fillMaxSize()
                        .heightIn(min = 92.dp),
                    colors = ChoiceCardDefaults.cardColors(
                        AppTheme.colors.loading.container,
                        AppTheme.colors.loading.content
                    ),
                    content = choiceCardLambda
                )
            }
        }
    }

    /**
     * Passed as the BoxWithConstraints content by HomeOffersLoading.
     */
    val boxLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        loadingBoxContent()
    }

    @Composable
    fun ColumnScope.loadingCardContent() {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image placeholder has a fixed 90 dp width and fills the row's intrinsic height
            // with a square-edged indicator.
            Box(
                modifier = Modifier
                    .width(90.dp)
                    .fillMaxHeight()
                    .loadingIndicator(true, RectangleShape)
            )

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives this column whatever width remains after the fixed blocks (90 + 16
            // + 8 + icon + 16 dp), so the text bars shrink on narrow cards.
            Column(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.Start
            ) {
                // The literal text only gives the bar the size of one line in the subtitle style,
                // and fillMaxWidth stretches it across the column.
                displayText(
                    text = "Loading",
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingIndicator(true),
                    style = AppTheme.typography.subtitle
                )

                displayText(
                    text = "Loading",
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingIndicator(true),
                    style = AppTheme.typography.caption
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Icon(
                painter = painterResource(ThemeTokens.loadingIcon),
                contentDescription = null,
                modifier = Modifier.loadingIndicator(true)
            )

            Spacer(modifier = Modifier.width(16.dp))
        }
    }

    /**
     * Each placeholder card in loadingBoxContent uses this as its content.
     */
    val choiceCardLambda: @Composable ColumnScope.() -> Unit = {
        loadingCardContent()
    }
}
