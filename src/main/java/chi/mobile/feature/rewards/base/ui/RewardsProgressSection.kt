/*
 * Shows a rewards member's qualifying totals, a horizontally scrolling tier timeline and what is
 * needed for the next tier. RewardsProgressSection reads the Member state and passes the current
 * tier and the next-tier progress percentage to TierProgressTracker. The tracker measures
 * medallions, tier descriptions, a grey track and progress segments in one multi-content Layout.
 * It spaces the medallions from the widths of the outer descriptions. While placing them it
 * records where the drawn progress ends, and an effect keyed on that position and on the
 * percentage then scrolls it to the middle of the viewport and animates the fill.
 */
package chi.mobile.feature.rewards.base.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.base.ChoiceSection
import chi.mobile.feature.rewards.base.RewardsViewState.Member
import chi.mobile.feature.rewards.info.ui.QualifyingNightsAndPointsDefaults
import chi.mobile.feature.rewards.info.ui.QualifyingNightsAndPoints
import app.ui.theme.SwatchColors
import kotlin.math.max
import hotel.domain.LoyaltyTier
import app.design.modifier.horizontalScreenPadding
import modifiers.semanticsGroup
import app.design.modifier.verticalContentPadding
import plurals.Plurals
import resources.painterResource
import dev.icerock.moko.resources.compose.pluralStringResource
import strings.Strings
import displaytext.resourceText
import ia.ChoiceTheme
import app.ui.text2.Text

/**
 * Rewards card section: qualifying nights and points, the tier progress tracker
 * and, when there is a next tier, what is needed to reach it.
 */
@Composable
fun RewardsProgressSection(
    model: Member,
) {
    ChoiceSection(
        header = {
            Text(text = Strings.rewardsProgressTitle.resourceText())
        },
    ) {
        Column {
            // Qualifying nights + points — shared block, top of the card
            QualifyingNightsAndPoints(
                nights = model.yearToDateEliteNights,
                points = model.yearToDateElitePoints,
                rewardsConfiguration = model.rewardsConfiguration,
                modifier = Modifier.horizontalScreenPadding(),
                style = QualifyingNightsAndPointsDefaults.standaloneStyle(),
            )
            Spacer(
                Modifier.height(
                    ChoiceTheme.spacing.large
                )
            )

            // Without a next tier the progress is complete
            TierProgressTracker(
                currentTier = model.eliteLevel,
                progressPercentage = model.nextEliteLevelInfo?.progressPercentage ?: 100,
            )

            // Next level + combined nights-or-points requirement
            val next = model.nextEliteLevelInfo
            // The requirement row is added only when the member data carries next-tier info;
            // otherwise the tracker alone shows the finished state.
            if (next != null) {
                Spacer(Modifier.height(ChoiceTheme.spacing.medium))
                // fromCode turns the next level's name into a LoyaltyTier so its displayName can
                // be used in the sentence.
                val nextTier = LoyaltyTier.fromCode(next.name)
                Row(
                    modifier = Modifier.horizontalScreenPadding(),
                    horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(ThemeTokens.lockedIcon),
                        contentDescription = null,
                    )
                    // Each pluralStringResource call picks the plural form by the remaining count
                    // and also formats that count into its phrase, so two separately pluralised
                    // phrases fill nextTierRequirement together with the tier name.
                    Text(
                        text = Strings.nextTierRequirement.resourceText(
                            pluralStringResource(
                                Plurals.nights,
                                next.nightsRemaining,
                                next.nightsRemaining,
                            ),
                            pluralStringResource(
                                Plurals.points,
                                next.pointsRemaining,
                                next.pointsRemaining,
                            ),
                            nextTier.displayName,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Draws one medallion and one description per LoyaltyTier entry in order, a grey track joining the
 * first and last medallion centres, and accent segments from each medallion to the next. Segments
 * are placed up to and including the one that starts at the current tier. Segments ending at or
 * before the current tier are full, and the one after it is filled to the animated fraction.
 * progressPercentage is read as 0 to 100 and divided by 100 to get that fraction.
 */
@Composable
private fun TierProgressTracker(
    currentTier: LoyaltyTier = LoyaltyTier.None,
    progressPercentage: Int = 0,
) {
    // Remembered without a key, so the start value comes only from the first composition; later
    // percentages reach the bar through animateTo in the LaunchedEffect below.
    val animatedProgress = remember { Animatable(progressPercentage / 100f) }
    val scrollState = rememberScrollState()
    // End of the last drawn progress segment, used to scroll it into view
    var scrollTarget by remember { mutableIntStateOf(0) }

    Column {
        // Each lambda in contents becomes its own measurable list, indexed in this order:
        // medallions, descriptions, a 56 dp spacer that sets the height of the medallion band, the
        // grey background track, and the progress segments.
        Layout(
            contents = listOf<@Composable () -> Unit>(
                {
                    // Icons for available levels
                    for (item in LoyaltyTier.entries) {
                        Medallion(
                            selected = currentTier >= item,
                        )
                    }
                },
                {
                    for (item in LoyaltyTier.entries) {
                        Description(tier = item)
                    }
                },
                {
                    Spacer(Modifier.height(56.dp))
                },
                {
                    Box(
                        modifier = Modifier
                            .background(color = ChoiceTheme.colors.neutral.container)
                            .fillMaxWidth()
                            .height(8.dp),
                    )
                },
                {
                    // Segments connecting consecutive tiers; those past the current tier show the progress
                    LoyaltyTier.entries.zipWithNext { _, next ->
                        TrackSegment(
                            percentage = if (currentTier < next) animatedProgress.value else 1.0f,
                        )
                    }
                },
            ),
            modifier = Modifier
                .horizontalScroll(scrollState)
                .verticalContentPadding(),
        ) { measurables, constraints ->
            val medallionMeasurables = measurables[0]
            val descriptionMeasurables = measurables[1]
            val topRowMeasurables = measurables[2]
            val bottomRowMeasurables = measurables[3]
            val segmentMeasurables = measurables[4]

            // Widest medallion and widest of the two outer descriptions
            val medallionWidth = medallionMeasurables.maxOf {
                it.maxIntrinsicWidth(constraints.maxHeight)
            }
            // Only the first and last descriptions set the outer column width; the middle widths
            // are derived from it below, so their own text never widens the timeline.
            val currentItemWidth = listOf(
                descriptionMeasurables.first(),
                descriptionMeasurables.last(),
            ).maxOf {
                it.maxIntrinsicWidth(constraints.maxHeight)
            }

            // labelVerticalSpacing is used as the left and right inset and as the medallions' top
            // offset. verticalSpacing is the horizontal gap between descriptions, and
            // horizontalSpacing is the vertical gap between the medallion band and the
            // descriptions.
            val labelVerticalSpacing = 8.dp.roundToPx()
            val verticalSpacing = 4.dp.roundToPx()
            val horizontalSpacing = 12.dp.roundToPx()

            // Medallions are measured with the incoming constraints unchanged; their placeables
            // are then matched to descriptions by index during placement.
            val firstPassLabels = medallionMeasurables.map {
                it.measure(constraints)
            }

            // Outer descriptions get the outer width, the middle ones span between two medallions
            val timeline = descriptionMeasurables.mapIndexed { index, measurable ->
                val desiredWidth = when {
                    // The middle width 2c − m keeps the medallions evenly spaced. With c = 100 and
                    // m = 40 px, the outer descriptions are 100 wide and the middle ones 160, and
                    // each middle medallion sits 60 px into its description. With verticalSpacing
                    // at 4 px, every free gap between neighbouring medallions comes out as 124 px.
                    index == 0 -> currentItemWidth
                    index == measurables[1].lastIndex -> currentItemWidth
                    else -> currentItemWidth * 2 - medallionWidth
                }
                measurable.measure(
                    constraints.copy(
                        minWidth = desiredWidth,
                        maxWidth = desiredWidth,
                    ),
                )
            }

            // timelineHeight holds the total layout width: the description widths, the gaps
            // between them and the inset on both sides. In the 100/160 example with 4 px gaps and
            // an 8 px inset, that is 680 + 12 + 16 = 708.
            val gaps = labelVerticalSpacing * 2
            val timelineHeight = timeline.sumOf {
                it.width
            } + (timeline.size - 1) * verticalSpacing + gaps
            // This fixed-width constraint is reused for the spacer and, with a changed maximum,
            // for the track and the segments.
            val width = constraints.copy(
                minWidth = timelineHeight,
                maxWidth = timelineHeight,
            )

            val topRow = topRowMeasurables.map {
                it.measure(width)
            }

            // Track between the centers of the first and last medallion
            val trackWidth = timelineHeight - gaps
            // trackWidth minus one medallion width is the distance between the first and last
            // medallion centres, so the fillMaxWidth track placed at the first centre ends at the
            // last one; in the example 692 − 40 = 652.
            val bottomConstraints = width.copy(
                minWidth = 0,
                maxWidth = trackWidth - medallionWidth,
            )
            val bottomRow = bottomRowMeasurables.map {
                it.measure(bottomConstraints)
            }

            // One segment per gap between the five medallions, slightly overlapping them
            val bottomWrapDistributed = (trackWidth - medallionWidth * 5) / 4 + 2.dp.roundToPx()
            // The 5 and 4 match the five LoyaltyTier entries in the exhaustive color mapping at
            // the end and the four gaps between them. In the example at density 1 this gives (692
            // − 200) / 4 + 2 = 125 px against a 124 px gap. A full segment starting 1 px inside
            // one medallion therefore ends exactly at the next medallion's left edge.
            val textConstraints = width.copy(
                minWidth = 0,
                maxWidth = bottomWrapDistributed,
            )
            // Each TrackSegment fills its percentage of this maximum, so a half-done segment in
            // the example is about 62 px wide.
            val segments = segmentMeasurables.map {
                it.measure(textConstraints)
            }

            // topRow holds only the spacer, so this is its 56 dp height, the band that holds the
            // medallions and the track.
            val textIntrinsicHeight = topRow.sumOf {
                it.height
            }
            // The description row is as tall as its tallest description; the layout height adds
            // this to the band and the 12 dp gap.
            val timelineRowHeight = timeline.maxOf {
                it.height
            }
            var lastSegmentEnd = 0

            layout(
                width = timelineHeight,
                height = textIntrinsicHeight + horizontalSpacing + timelineRowHeight,
            ) {
                topRow.forEach {
                    it.place(0, 0)
                }
                bottomRow.forEach {
                    // The track starts at the first medallion's centre, 20 dp from the top. Every
                    // segment uses the same y, so the progress covers the grey track.
                    it.place(labelVerticalSpacing + medallionWidth / 2, 20.dp.roundToPx())
                }
                val timelineY = textIntrinsicHeight + horizontalSpacing
                // Each medallion's x depends on its description's x, so medallions and segments
                // are placed while walking the descriptions from the left inset.
                var currentXPosition = labelVerticalSpacing
                timeline.forEachIndexed { index, placeable ->
                    when {
                        index == 0 -> {
                            firstPassLabels[index].place(currentXPosition, labelVerticalSpacing)
                            // The first segment is placed whatever the tier and starts 1 dp inside
                            // the first medallion's right edge.
                            segments.getOrNull(index)?.place(
                                currentXPosition + medallionWidth - 1.dp.roundToPx(),
                                20.dp.roundToPx(),
                            )
                            // lastSegmentEnd keeps the right edge of the furthest placed segment,
                            // including its current animated width.
                            lastSegmentEnd = max(
                                lastSegmentEnd,
                                currentXPosition + medallionWidth - 1.dp.roundToPx() +
                                    (segments.getOrNull(index)?.width ?: 0),
                            )
                        }

                        index == timeline.lastIndex -> {
                            // Last medallion aligned to the end of its description
                            val medallionX = currentXPosition + placeable.width - firstPassLabels[index].width
                            firstPassLabels[index].place(medallionX, labelVerticalSpacing)
                            if (currentTier.ordinal >= index) {
                                segments.getOrNull(index)?.place(
                                    medallionX + medallionWidth - 1.dp.roundToPx(),
                                    20.dp.roundToPx(),
                                )
                                lastSegmentEnd = max(
                                    lastSegmentEnd,
                                    medallionX + medallionWidth - 1.dp.roundToPx() +
                                        (segments.getOrNull(index)?.width ?: 0),
                                )
                            }
                        }

                        else -> {
                            // Middle medallions centered over their description
                            val medallionX =
                                currentXPosition + (placeable.width - firstPassLabels[index].width) / 2
                            firstPassLabels[index].place(medallionX, labelVerticalSpacing)
                            // A middle segment is placed only when it starts at a reached tier.
                            // For a member at the second tier, segments 0 and 1 are placed,
                            // segment 1 shows the animated fraction, and the later ones stay
                            // hidden.
                            if (currentTier.ordinal >= index) {
                                segments.getOrNull(index)?.place(
                                    medallionX + medallionWidth - 1.dp.roundToPx(),
                                    20.dp.roundToPx(),
                                )
                                lastSegmentEnd = max(
                                    lastSegmentEnd,
                                    medallionX + medallionWidth - 1.dp.roundToPx() +
                                        (segments.getOrNull(index)?.width ?: 0),
                                )
                            }
                        }
                    }
                    // The description is placed after its medallion's x has been derived from it;
                    // then the cursor moves on by its width plus the gap.
                    placeable.place(currentXPosition, timelineY)
                    currentXPosition = currentXPosition + placeable.width + verticalSpacing
                }
                // Writing this state during placement lets the LaunchedEffect restart with the new
                // end position after layout.
                scrollTarget = lastSegmentEnd
            }
        }
    }

    // Center the end of the progress horizontally, then animate the bar fill
    LaunchedEffect(scrollTarget, progressPercentage) {
        // Subtracting half the viewport centres the end of the progress, and coerceIn keeps the
        // offset in the scrollable range. For example, a target of 100 in a 400 px viewport gives
        // −100 and so scrolls to 0.
        scrollState.scrollTo(
            (scrollTarget - scrollState.viewportSize / 2).coerceIn(0, scrollState.maxValue),
        )
        // Runs after the scroll call returns and animates from the value the Animatable holds to
        // the new fraction over 250 ms.
        animatedProgress.animateTo(
            targetValue = progressPercentage / 100f,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing,
            ),
        )
    }
}

/**
 * Circular badge for one tier. The caller marks every tier up to and including the current one as
 * selected, which switches the background, the icon and the tint together.
 */
@Composable
private fun Medallion(selected: Boolean) {
    Box(
        modifier = Modifier
            .background(
                color = if (selected) {
                    ChoiceTheme.colors.accent.primary
                } else {
                    ChoiceTheme.colors.neutral.container
                },
                shape = CircleShape,
            )
            .padding(8.dp),
    ) {
        Icon(
            painter = painterResource(
                if (selected) {
                    ThemeTokens.achievedIcon
                } else {
                    ThemeTokens.lockedIcon
                },
            ),
            contentDescription = null,
            tint = if (selected) {
                ChoiceTheme.colors.accent.onPrimary
            } else {
                ChoiceTheme.colors.neutral.content
            },
        )
    }
}

/**
 * Accent bar 8 dp high that takes percentage of the width its parent allows. Above 0.99 the right
 * end turns square, so a full segment meets the next medallion without a rounded cap.
 */
@Composable
private fun TrackSegment(
    percentage: Float,
) {
    // Rounded end only while the segment is not completely filled
    Box(
        modifier = Modifier
            .background(
                color = ChoiceTheme.colors.accent.primary,
                shape = RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = if (percentage > 0.99f) 0 else 100,
                    bottomEndPercent = if (percentage > 0.99f) 0 else 100,
                    bottomStartPercent = 0,
                ),
            )
            .fillMaxWidth(percentage)
            .height(8.dp),
    )
}

/**
 * Label for one tier under the tracker: a tinted tier logo with the bold tier name, then the
 * nights-and-points requirement. The first and last tiers align to the start and end so their text
 * lines up with the outer edges of the timeline.
 */
@Composable
internal fun Description(
    tier: LoyaltyTier,
) {
    // Outer tiers hug the edges, the others are centered
    val alignment = when (tier) {
        LoyaltyTier.entries.first() -> Alignment.Start
        LoyaltyTier.entries.last() -> Alignment.End
        else -> Alignment.CenterHorizontally
    }
    Column(
        modifier = Modifier.semanticsGroup(mergeDescendants = true) { },
        horizontalAlignment = alignment,
    ) {
        // Tier logo + name
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(ThemeTokens.tierIcon),
                contentDescription = null,
                tint = tier.color,
            )
            Text(
                text = tier.displayName,
                fontWeight = FontWeight.Bold,
            )
        }

        // Description of requirements
        Text(
            text = when (tier) {
                // The None tier has its own requirement string, while every other tier shares one;
                // both are filled with the tier's nights and points.
                LoyaltyTier.None ->
                    Strings.tierRequirementNone.resourceText(
                        tier.nightsToAchieve,
                        tier.pointsToAchieve,
                    )

                else ->
                    Strings.tierRequirement.resourceText(
                        tier.nightsToAchieve,
                        tier.pointsToAchieve,
                    )
            },
            textAlign = when (tier) {
                // Text alignment mirrors the column alignment so wrapped lines follow the same
                // edge.
                LoyaltyTier.entries.first() -> TextAlign.Start
                LoyaltyTier.entries.last() -> TextAlign.End
                else -> TextAlign.Center
            },
        )
    }
}

/**
 * Tint for the tier logo in Description; this when lists five tiers with no else branch, so it
 * covers every LoyaltyTier entry.
 */
private val LoyaltyTier.color: Color
    get() = when (this) {
        LoyaltyTier.None -> SwatchColors.bronze
        LoyaltyTier.Gold -> SwatchColors.gold
        LoyaltyTier.Platinum -> SwatchColors.platinum
        LoyaltyTier.Diamond -> SwatchColors.paleBlue
        LoyaltyTier.Titanium -> SwatchColors.silver
    }
