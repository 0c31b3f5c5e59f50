/*
 * Builds the home screen's top bar, which animates between a compact row and a stacked form based
 * on topPadding. HomeTopBar turns topPadding into an animated fraction. That fraction drives the
 * status-bar offset, side insets, top corner radius, and the member bar's fade and scale.
 * HomeTopBar then passes the inverse fraction to HomeTopBarLayout, which measures and places its
 * children by layout id. A remembered expanded flag, toggled by the member bar, swaps in the
 * expanded member bar, hides the icon and shows a scrim that clears the flag when tapped.
 */
package chi.mobile.feature.home.base.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.resources4.FormattedText
import dev.icerock.moko.resources.ImageResource
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import assets.Drawables
import assets.Strings
import kotlin.math.roundToInt
import home.model.HomeHeroAppBarSpec
import resources.painterResource
import resources.stringResource
import app.home.rewards.MemberBarViewState
import theme.AppTheme

/**
 * Corner radius and inset shrink to zero as the animated fraction reaches 1; the three spacings
 * below are converted to pixels inside HomeTopBarLayout.
 */
private val cornerRadius = 16.dp
private val expandedInset = 16.dp
private val barSpacing = 20.dp
private val iconSpacing = 12.dp
private val contentPadding = 16.dp

@Composable
fun HomeTopBar(
    memberBarViewState: MemberBarViewState,
    displaySpec: HomeHeroAppBarSpec,
    modifier: Modifier = Modifier,
    topPadding: Float = 1f,
    onSearchClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // A threshold rather than a scrub: any topPadding below 0.5 animates the fraction to 0, and
    // anything else animates it to 1.
    val collapsed = topPadding < 0.5f

    val animatedFraction by animateFloatAsState(
        targetValue = if (collapsed) 0f else 1f,
        animationSpec = tween(200),
        label = "Animated Layout"
    )

    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The backdrop reaches full status bar height once the fraction passes 2/3; for example, a
    // fraction of 0.5 gives 0.75 of the status bar height.
    val backdropHeight = (animatedFraction * 1.5f).coerceIn(0f, 1f) * statusBarHeight
    // The outer padding and the inner backdrop always add up to the status bar height, so the
    // content keeps the same distance below the status bar while the surface background grows up
    // behind it.
    val overlapHeight = statusBarHeight - backdropHeight

    // At fraction 0 the bar is an inset card with 16dp corners on every side; at fraction 1 its
    // top corners are square and its side insets are zero, while the bottom corners stay at 16dp.
    val _top = cornerRadius - (animatedFraction * cornerRadius)
    val _inset = expandedInset - (expandedInset * animatedFraction)
    val _backgroundColor = AppTheme.colorScheme.surface.container
    var expanded by remember { mutableStateOf(false) }

    if (expanded) {
        // Translucent scrim; tapping it collapses the expanded member bar
        Surface(
            onClick = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f),
            color = Color(0xFF80000000)
        ) {}
    }

    Surface(
        modifier = modifier
            .padding(start = _inset, end = _inset)
            .padding(top = overlapHeight)
            .verticalScroll(state = scrollState),
        shape = RoundedCornerShape(_top, _top, cornerRadius, cornerRadius),
        color = _backgroundColor
    ) {
        // The layout gets the inverse fraction, so animatedFraction 1 yields its single row and
        // animatedFraction 0 yields its stacked form with the member bar.
        HomeTopBarLayout(
            fraction = 1f - animatedFraction,
            modifier = Modifier
                .padding(top = backdropHeight)
                .padding(16.dp)
        ) {
            // While expanded, the icon is omitted, and the layout then gives the icon's width and
            // spacing to the member bar.
            if (!expanded) {
                Image(
                    painter = painterResource(ImageResource(Drawables.topBarIcon)),
                    contentDescription = stringResource(FormattedText(Strings.topBarIconDescription)),
                    modifier = Modifier
                        .size(28.dp)
                        .layoutId(HomeTopBarLayoutId.Icon)
                )
            }
            // The member bar is fully shown at fraction 0; at fraction 1 it is transparent and
            // scaled to 75% from its top-left corner.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .alpha(1 - animatedFraction)
                    .graphicsLayer(
                        scaleX = 1 - animatedFraction * 0.25f,
                        scaleY = 1 - animatedFraction * 0.25f,
                        transformOrigin = TransformOrigin(0f, 0f)
                    )
                    .layoutId(HomeTopBarLayoutId.MemberBar)
            ) {
                when (memberBarViewState) {
                    is MemberBarViewState.Guest -> LoggedOutMemberBar(displaySpec = displaySpec.memberBar, fraction = animatedFraction, onSignInClick = onSignInClick)
                    is MemberBarViewState.Member -> {
                        // Both member variants toggle the same flag, so one click opens the
                        // expanded bar and the next closes it.
                        if (expanded) {
                            LoggedInMemberBarExpanded(
                                displaySpec = displaySpec.memberBar,
                                state = memberBarViewState,
                                fraction = animatedFraction,
                                trailingClick = { expanded = !expanded }
                            )
                        } else {
                            LoggedInMemberBar(
                                displaySpec = displaySpec.memberBar,
                                state = memberBarViewState,
                                fraction = animatedFraction,
                                onClick = { expanded = !expanded }
                            )
                        }
                    }
                }
            }
            HomeSearchBar(
                spec = displaySpec.searchBar,
                modifier = Modifier
                    .sizeIn(maxWidth = 480.dp)
                    .layoutId(HomeTopBarLayoutId.SearchBar),
                onClick = onSearchClick
            )
        }
    }
}

// Interpolates between a single row (fraction 0: icon and search bar side by side)
// and a stacked layout (fraction 1: icon and member bar above the search bar).
@Composable
private fun HomeTopBarLayout(fraction: Float, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // These pixel values are recomputed only when the density changes.
    val spacingPx = remember(density) { with(density) { iconSpacing.roundToPx() } }
    val contentPaddingPx = remember(density) { with(density) { contentPadding.roundToPx() } }
    val barSpacingPx = remember(density) { with(density) { barSpacing.roundToPx() } }

    Layout(modifier = modifier, content = content) { measurables, constraints ->
        val iconMeasurable = measurables.firstOrNull { it.layoutId == HomeTopBarLayoutId.Icon }
        // The member and search bars must be present, since a missing one throws here; only the
        // icon is optional.
        val memberBarMeasurable = measurables.firstOrNull { it.layoutId == HomeTopBarLayoutId.MemberBar }!!
        val searchBarMeasurable = measurables.firstOrNull { it.layoutId == HomeTopBarLayoutId.SearchBar }!!

        val iconPlaceable = iconMeasurable?.measure(constraints)
        val iconWidth = iconPlaceable?.width ?: 0
        val iconHeight = iconPlaceable?.measuredHeight ?: 0

        // The member bar is narrowed by the icon width, plus iconSpacing only when an icon exists.
        val memberBarPlaceable = memberBarMeasurable.measure(constraints.copy(maxWidth = constraints.maxWidth - iconWidth - if (iconMeasurable != null) spacingPx else 0))
        val memberBarHeight = maxOf(iconHeight, memberBarPlaceable.height)

        // The search bar loses up to contentPadding plus the icon width, scaled by 1 - fraction;
        // for example, a 28px icon and 16px padding remove 44px at fraction 0, 22px at 0.5 and
        // nothing at 1.
        val searchBarPlaceable = searchBarMeasurable.measure(constraints.copy(maxWidth = constraints.maxWidth - ((contentPaddingPx + iconWidth) * (1 - fraction)).roundToInt()))
        val searchBarHeight = maxOf(iconHeight, searchBarPlaceable.height)

        // The height grows from one row to both rows plus barSpacing; for example, 40px rows with
        // 20px spacing give 40px at fraction 0 and 100px at fraction 1.
        val layoutHeight = lerp(searchBarHeight, memberBarHeight + searchBarHeight + barSpacingPx, fraction)
        layout(width = constraints.maxWidth, height = layoutHeight) {
            // The icon is vertically centred on the search-bar row at fraction 0 and on the
            // member-bar row at fraction 1.
            iconPlaceable?.placeRelative(0, lerp((searchBarHeight - iconHeight) / 2, (memberBarHeight - iconHeight) / 2, fraction))
            // The x position is identical at both ends; the y position starts one member-bar
            // height above the top edge, so the bar slides down into its row as the fraction
            // grows.
            memberBarPlaceable.placeRelative(
                lerp((if (iconMeasurable != null) spacingPx else 0) + iconWidth, (if (iconMeasurable != null) spacingPx else 0) + iconWidth, fraction),
                lerp(-memberBarPlaceable.height, (memberBarHeight - memberBarPlaceable.measuredHeight) / 2, fraction)
            )
            // The search bar moves from beside the icon, where the gap is contentPadding rather
            // than iconSpacing, to the left edge below the member row and barSpacing.
            searchBarPlaceable.placeRelative(lerp(contentPaddingPx + iconWidth, 0, fraction), lerp((searchBarHeight - searchBarPlaceable.measuredHeight) / 2, memberBarHeight + barSpacingPx, fraction))
        }
    }
}
