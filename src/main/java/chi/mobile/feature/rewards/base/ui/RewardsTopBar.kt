/*
 * Builds the Rewards top bar, which animates between a rounded, transparent card below the status
 * bar and an opaque panel reaching under it. RewardsTopBar turns expanded into a 0–1 progress
 * animated over 200 ms and derives paddings, corner radius, colour and the title's fade from it.
 * It then hands the inverse of that progress to RewardsTopBarLayout, which finds the title and
 * search bar by their RewardsBarType ids and interpolates their positions and its own height.
 * Tapping the search bar updates the shared search criteria, then opens the rewards search screen.
 */
package chi.mobile.feature.rewards.base.ui

import app.action.LocalActionHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import chi.mobile.design.platform.CollapsedStatusBar
import chi.mobile.design.platform.ExpandedStatusBar
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.ui.res.stringResource
import app.model.SearchScreen
import org.koin.compose.koinInject
import resources.Strings
import app.search4.SearchContextProvider
import app.ui.text2.Text as AppText
import theme.AppTheme

/**
 * This is the corner radius at progress 0; the bottom corners keep it at every progress.
 */
private val TopBarCornerRadius = 16.dp
private val TopBarSpacing = 20.dp

/**
 * Animated top bar of the Rewards feature, made of a title and a search bar.
 *
 * When [expanded] is true the surface grows under the status bar, loses its
 * top corners and becomes opaque, while the title collapses beneath the
 * search bar.
 */
@Composable
fun RewardsTopBar(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    backgroundColor: Color = AppTheme.colorScheme.surface.color,
) {
    val actionHandler = LocalActionHandler.current
    val searchContext = koinInject<SearchContextProvider>()
    val title = stringResource(Strings.rewardsTitle)

    val progress by animateFloatAsState(
        targetValue = if (!expanded) 0f else 1f,
        animationSpec = tween(200),
        label = "Animated Layout",
    )

    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The content reaches its place below the status bar before the animation ends
    val contentTopPadding = (progress * 1.5f).coerceIn(0f, 1f) * statusBarHeight
    // Surface padding and content padding always add up to the status bar height, so the content
    // stays in place while the surface slides up. For example, a 24dp status bar at progress 0.4
    // gives 14.4dp of content padding and 9.6dp of surface padding; from progress 2/3 on, the
    // surface padding is 0.
    val surfaceTopPadding = statusBarHeight - contentTopPadding
    // The top corners shrink linearly: 16dp at progress 0, 8dp at 0.5 and square at 1.
    val topCornerRadius = TopBarCornerRadius - TopBarCornerRadius * progress
    // Fades from a fully transparent copy of backgroundColor to the colour itself.
    val surfaceColor = lerp(backgroundColor.copy(alpha = 0f), backgroundColor, progress)

    // This is chosen from expanded directly, so the status bar style switches as soon as the
    // animation starts rather than following progress.
    if (expanded) {
        ExpandedStatusBar()
    } else {
        CollapsedStatusBar()
    }

    Surface(
        modifier = modifier.padding(top = surfaceTopPadding),
        shape = RoundedCornerShape(
            topCornerRadius,
            topCornerRadius,
            TopBarCornerRadius,
            TopBarCornerRadius
        ),
        color = surfaceColor,
    ) {
        // The layout's progress runs the other way: 1 is the collapsed bar with the title shown,
        // and 0 is the expanded bar with the title moved out. Meanwhile the title fades and
        // shrinks to 75% around its top-left corner. The search tap copies the current criteria
        // with a new rate code and description, keeping every other field, and sets them before
        // opening the search screen.
        RewardsTopBarLayout(
            progress = 1f - progress,
            modifier = Modifier
                .padding(top = contentTopPadding)
                .padding(16.dp),
            content = {
                AppText(
                    text = title,
                    modifier = Modifier
                        .alpha(1 - progress)
                        .graphicsLayer(
                            scaleX = 1 - progress * 0.25f,
                            scaleY = 1 - progress * 0.25f,
                            transformOrigin = TransformOrigin(0f, 0f)
                        )
                        .layoutId(RewardsBarType.TopBar),
                    overflow = TextOverflow.Ellipsis,
                    minLines = 1,
                    style = AppTheme.typography.h1,
                )

                RewardsSearchBar(
                    onClick = {
                        searchContext.setSearchCriteria(
                            searchContext.getSearchCriteria().copy(
                                selectedRateCode = "SRD",
                                selectedRateDesc = "Reward Points"
                            )
                        )
                        actionHandler.handleOpenAppScreen(SearchScreen.rewards())
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .layoutId(RewardsBarType.SearchBar)
                )
            }
        )
    }
}

/**
 * Places the title above the search bar. At a [progress] of 0 the title is
 * moved out above the layout and only the search bar takes up space; at 1
 * both are shown, separated by [TopBarSpacing].
 */
@Composable
private fun RewardsTopBarLayout(
    progress: Float,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Spacing in whole pixels, recomputed only when the density changes.
    val spacingPx = remember(density) { with(density) { TopBarSpacing.roundToPx() } }

    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        // Identify the TopBar and SearchBar measurable by ID
        val topBarMeasurable = measurables.find {
            // Both children must carry these ids, because find returns null when one is missing
            // and the !! then throws during measurement.
            it.layoutId == RewardsBarType.TopBar
        }!!
        val searchBarMeasurable = measurables.find {
            it.layoutId == RewardsBarType.SearchBar
        }!!

        // Measure the TopBar and SearchBar within the available width
        val topBarPlaceable = topBarMeasurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth)
        )
        val topBarHeight = max(0, topBarPlaceable.height)
        val searchBarPlaceable = searchBarMeasurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth - (0 * (1 - progress)).roundToInt())
        )
        val searchBarHeight = max(0, searchBarPlaceable.height)

        // Positions at progress 0 (collapsed) and 1 (expanded)
        val expandedTopBarY = (topBarHeight - topBarPlaceable.measuredHeight) / 2
        // At progress 0 the title sits its full height above the layout's top edge, outside the
        // height the layout reports.
        val collapsedTopBarY = -topBarPlaceable.height
        val expandedSearchBarY = spacingPx + topBarHeight
        val collapsedSearchBarY = (searchBarHeight - searchBarPlaceable.measuredHeight) / 2

        // The Int lerp rounds to the nearest pixel. With a 40px title, a 56px search bar and 50px
        // spacing, progress 0.5 puts the title at -20 and the search bar at 45, and the height
        // below comes to 101.
        val topBarY = lerp(collapsedTopBarY, expandedTopBarY, progress)
        val topBarX = lerp(0, 0, progress)
        val searchBarY = lerp(collapsedSearchBarY, expandedSearchBarY, progress)
        val searchBarX = lerp(0, 0, progress)

        // The height goes from the search bar alone to both bars and the spacing between them
        val calculatedHeight = lerp(
            searchBarHeight,
            topBarHeight + searchBarHeight + spacingPx,
            progress
        )
        // The width always fills maxWidth, and a negative title y draws the title outside the
        // layout's bounds.
        layout(
            width = constraints.maxWidth,
            height = calculatedHeight) {
            topBarPlaceable.place(
                x = topBarX,
                y = topBarY
            )

            searchBarPlaceable.place(
                x = searchBarX,
                y = searchBarY
            )
        }
    }
}
