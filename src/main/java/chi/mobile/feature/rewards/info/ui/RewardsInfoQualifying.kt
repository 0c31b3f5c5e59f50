/*
 * Shows a rewards summary of qualifying nights and qualifying points. Each figure is a large
 * formatted number above a pluralized label with a small inline info icon. Tapping either figure
 * opens an alert dialog with a pluralized count title, a description taken from the rewards
 * configuration, and an OK button that closes it. Each block keeps its own remembered visibility
 * flag. The public composable puts the two blocks in a row with a vertical divider between them,
 * and stacks them without the divider when that row would be wider than the space available.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ThemeTokens
import chi.mobile.design.ChoiceVerticalDivider as choiceVerticalDivider
import configs.RewardsConfiguration
import strings.RewardsInfoStrings
import text.displayAnnotatedText
import app.ui.text2.displayText
import ia.ChoiceTheme
import decimal.formatDecimal
import resources.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import kotlin.math.max

/**
 * Shows the points figure and, after a tap, a dialog explaining it; QualifyingNights below has the
 * same structure with night strings.
 */
@Composable
private fun QualifyingPoints(
    points: Int,
    text: String,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.embeddedStyle()
) {
    // The "infoIcon" key must match the id passed to appendInlineContent below, or the icon is not
    // drawn; the 12.5sp square placeholder reserves space in the text line, and the icon fills it
    // through fillMaxSize.
    val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
            placeholder = Placeholder(12.5.sp, 12.5.sp, PlaceholderVerticalAlign.Center)
        ) { _ ->
            Icon(
                painter = painterResource(ThemeTokens.instance.infoIconResource()),
                contentDescription = null,
                Modifier.fillMaxSize(),
                style.infoIconColor
            )
        },
    )
    // Remembered so the flag survives recomposition; it starts false, so the dialog only appears
    // after the text is tapped.
    var isSheetVisible by remember { mutableStateOf(false) }

    displayAnnotatedText(
        annotatedText = buildAnnotatedString {
            withStyle(style.textStyle1.toSpanStyle()) {
                // The number gets the first style, and the newline at the start of the second
                // style moves the label and icon onto a line of their own.
                append(points.formatDecimal(""))
            }
            withStyle(style.textStyle2.toSpanStyle()) {
                append("\n")
                // The quantity argument picks the plural form, so 1 and 2500 points can produce
                // different label wording.
                append(pluralStringResource(RewardsInfoStrings.instance.pointsLabel(), points))
                // Two spaces keep a gap between the label and the inline icon.
                append("  ")
                appendInlineContent("infoIcon")
            }
        },
        modifier = Modifier.clickable(
            onClick = { isSheetVisible = true },
        ),
        inlineContent = inlineContent
    )

    // The dialog is composed only while the flag is set; the dismiss request and the OK button
    // share one lambda that clears the flag, so either one removes the dialog on the next
    // recomposition.
    if (isSheetVisible) {
        val dismissSheet = { isSheetVisible = false }
        // The title passes the count twice to pluralStringResource: once as the quantity that
        // selects the form and once as the format argument shown in the text.
        ChoiceAlertDialog(
            onDismissRequest = dismissSheet,
            confirmButton = {
                ChoiceTertiaryButton(
                    onClick = dismissSheet,
                ) {
                    displayText(
                        text = stringResource(RewardsInfoStrings.instance.okCTA()),
                    )
                }
            },
            icon = {
                Icon(
                    painter = painterResource(ThemeTokens.instance.infoIconResource()),
                    contentDescription = null,
                )
            },
            text = {
                displayText(text)
            },
            title = {
                displayText(
                    pluralStringResource(
                        RewardsInfoStrings.instance.pointsCountPlural(),
                        points,
                        points
                    ),
                )
            },
        )
    }
}
/**
 * Same layout and dialog as QualifyingPoints, but with the nights count and the night label and
 * title strings.
 */
@Composable
private fun QualifyingNights(
    nights: Int,
    text: String,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.embeddedStyle()
) {
    val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
            placeholder = Placeholder(12.5.sp, 12.5.sp, PlaceholderVerticalAlign.Center)
        ) { _ ->
            Icon(
                painter = painterResource(ThemeTokens.instance.infoIconResource()),
                contentDescription = null,
                Modifier.fillMaxSize(),
                style.infoIconColor
            )
        },
    )
    // Independent of the points block's flag, so each block opens only its own dialog.
    var isSheetVisible by remember { mutableStateOf(false) }
    displayAnnotatedText(
        annotatedText = buildAnnotatedString {
            withStyle(style.textStyle1.toSpanStyle()) {
                append(nights.formatDecimal(""))
            }
            withStyle(style.textStyle2.toSpanStyle()) {
                append("\n")
                append(pluralStringResource(RewardsInfoStrings.instance.nightsLabel(), nights))
                append("  ")
                appendInlineContent("infoIcon")
            }
        },
        modifier = Modifier
            .clickable(
                onClick = { isSheetVisible = true },
            ),
        inlineContent = inlineContent,
    )

    if (isSheetVisible) {
        val dismissSheet = { isSheetVisible = false }
        ChoiceAlertDialog(
            onDismissRequest = dismissSheet,
            confirmButton = {
                ChoiceTertiaryButton(
                    onClick = dismissSheet,
                ) {
                    displayText(text = stringResource(RewardsInfoStrings.instance.okCTA()))
                }
            },
            icon = {
                Icon(
                    painter = painterResource(ThemeTokens.instance.infoIconResource()),
                    contentDescription = null,
                )
            },
            text = {
                displayText(text)
            },
            title = {
                displayText(
                    pluralStringResource(
                        RewardsInfoStrings.instance.nightsCountPlural(),
                        nights,
                        nights
                    ),
                )
            },
        )
    }
}

/**
 * The three children of the Layout are read by index in the measure policy (0 nights, 1 divider, 2
 * points), so their order here must not change.
 */
@Composable
fun QualifyingNightsAndPoints(
    nights: Int,
    points: Int,
    rewardsConfiguration: RewardsConfiguration,
    modifier: Modifier = Modifier,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.embeddedStyle()
) = androidx.compose.ui.layout.Layout(
    content = {
        QualifyingNights(
            nights = nights,
            text = rewardsConfiguration.qualifyingNightsDescription,
            style = style,
        )
        choiceVerticalDivider(
            modifier = Modifier
                .padding(
                    horizontal = ChoiceTheme.spacing.medium,
                ),
            color = style.dividerColor,
        )
        QualifyingPoints(
            points,
            text = rewardsConfiguration.qualifyingPointsDescription,
            style = style,
        )
    },
    modifier = modifier,
    measurePolicy = remember {
        // Side by side with the divider when everything fits, otherwise stacked without it.
        MeasurePolicy { measurables, constraints ->
            val nightsPlaceable = measurables[0].measure(constraints)
            // Nights and points are each measured against the full incoming constraints, so either
            // one may take up the whole maximum width on its own.
            val pointsPlaceable = measurables[2].measure(constraints)
            // The divider is forced to the height of the taller block; for example, blocks 40px
            // and 56px tall give a 56px divider and a 56px row.
            val dividerHeight = max(nightsPlaceable.height, pointsPlaceable.height)
            val dividerPlaceable =
                measurables[1].measure(
                    constraints = constraints.copy(
                        minHeight = dividerHeight,
                        maxHeight = dividerHeight
                    )
                )
            // The divider width includes its horizontal medium padding on both sides, because the
            // padding is part of its modifier.
            val totalWidth = nightsPlaceable.width + dividerPlaceable.width + pointsPlaceable.width
            // With maxWidth 300, widths of 120 + 17 + 140 = 277 fit side by side; if points were
            // 180 wide, 317 > 300 and the stacked branch is used.
            if (totalWidth <= constraints.maxWidth) {
                layout(
                    width = totalWidth,
                    height = dividerHeight,
                ) {
                    nightsPlaceable.place(0, 0)
                    dividerPlaceable.place(nightsPlaceable.width, 0)
                    pointsPlaceable.place(nightsPlaceable.width + dividerPlaceable.width, 0)
                }
            } else {
                // In the stacked case the divider has been measured but is never placed, so it is
                // not shown; the 8dp gap is converted to pixels using the current density.
                val spacerHeight = 8.dp.roundToPx()
                // The width is the wider of the two blocks and the height is their sum plus the
                // gap; for example, 40 + 8dp + 56 at density 1 gives 104px.
                layout(
                    width = max(nightsPlaceable.width, pointsPlaceable.width),
                    height = nightsPlaceable.height + spacerHeight + pointsPlaceable.height
                ) {
                    nightsPlaceable.place(0, 0)
                    pointsPlaceable.place(0, nightsPlaceable.height + spacerHeight)
                }
            }
        }
    }
)
