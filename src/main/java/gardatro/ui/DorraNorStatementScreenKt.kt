/*
 * Renders a rewards points statement as one vertically scrolling column: an activity summary of
 * balances, then the earned, redeemed and adjusted activity lists. A Statement model is split into
 * its summary and three lists, and each part goes to its own section composable. The sections
 * build their rows from shared helpers: OneLineItem for a label and value, and TwoLineItem for a
 * bold headline with supporting text and a trailing value. Both helpers sit on LineItem, which
 * supplies full width, padding and a 72dp minimum height. Point values are formatted with
 * formatNumber before display, and within each list a divider appears only between items, never
 * after the last one.
 */
package gardatro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.dateformat.formatDate
import app.format.formatNumber
import app.model.KeepYourPoints
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.design.ChoiceHorizontalExpandedDivider
import decimal.Decimal
import dorranor.di.StatementsNavEntries
import rewards.statement.Adjusted
import rewards.statement.Earned
import rewards.statement.Redeemed
import rewards.statement.Statement
import rewards.statement.Summary
import app.design.modifier.bottomContentPadding
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.verticalContentPadding
import ia.ChoiceTheme
import displaytext.resourceText

@Composable
private fun ActivitySummarySection(summary: Summary = Summary()) {
    // The handler is read here in composable scope because a CompositionLocal's current value
    // cannot be read inside the onClick lambda, which is not composable.
    val actionHandler = LocalActionHandler.current
    Column(modifier = Modifier) {
        // The section heading comes from a shared lambda and is drawn in the theme's headline
        // style.
        ProvideTextStyle(ChoiceTheme.typography.headline, content = GardaTroComposableSingletons.sectionLambda1)
        choiceHorizontalDivider()
        // The bold style covers both the label and the value, so the beginning balance row, like
        // the ending balance row below, differs from the three plain rows for earned, redeemed and
        // adjusted points.
        ProvideTextStyle(TextStyle(fontWeight = FontWeight.Bold)) {
            OneLineItem(
                first = GardaTroComposableSingletons.oneLineItemLambda3,
                second = {
                    summary.beginningBalance.formatNumber().displayTextSource()
                },
            )
        }
        choiceHorizontalDivider()
        OneLineItem(
            first = GardaTroComposableSingletons.oneLineItemLambda4,
            second = {
                summary.pointsEarned.formatNumber().displayTextSource()
            },
        )
        choiceHorizontalDivider()
        OneLineItem(
            first = GardaTroComposableSingletons.oneLineItemLambda5,
            second = {
                summary.pointsRedeemed.formatNumber().displayTextSource()
            },
        )
        choiceHorizontalDivider()
        OneLineItem(
            first = GardaTroComposableSingletons.oneLineItemLambda6,
            second = {
                summary.pointsAdjusted.formatNumber().displayTextSource()
            },
        )
        choiceHorizontalDivider()
        ProvideTextStyle(TextStyle(fontWeight = FontWeight.Bold)) {
            OneLineItem(
                first = GardaTroComposableSingletons.oneLineItemLambda7,
                second = {
                    summary.endingBalance.formatNumber().displayTextSource()
                },
            )
        }
        choiceHorizontalDivider()
        // Only shown when the summary has points forfeiting.
        summary.pointsForfeiting
            ?.run {
                // Inside run the receiver is the pointsForfeiting value, so forfeitingDate and
                // points below are read from it, not from summary.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .bottomContentPadding(4.dp)
                        .heightIn(min = 72.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight gives this text column all the width left over after the 48dp
                    // spacer and the points value, so long messages wrap instead of pushing the
                    // points out of the row.
                    Column(modifier = Modifier.weight(1.0f)) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            // The same date is passed as the format argument to both resources:
                            // the title uses an abbreviated month pattern and the message uses the
                            // full month name.
                            resourceText(
                                resource = StatementsNavEntries.forfeitingTitle,
                                forfeitingDate.formatDate("MMM d, yyyy")
                            ).displayTextSource(fontWeight = FontWeight.Bold)
                            resourceText(
                                resource = StatementsNavEntries.forfeitingMessage,
                                forfeitingDate.formatDate("MMMM d, yyyy")
                            ).displayTextSource()
                        }
                        // The negative x offset equals the button's own horizontal padding, so the
                        // button label lines up with the left edge of the text above it. Offset
                        // only shifts drawing and does not change the measured size.
                        TertiaryButton(
                            onClick = {
                                actionHandler.handleOpenAppScreen(KeepYourPoints)
                            },
                            modifier = Modifier.offset(x = -ChoiceButtonDefaults.horizontalPadding),
                            content = GardaTroComposableSingletons.choiceTertiaryButtonLambda,
                        )
                    }
                    Spacer(modifier = Modifier.width(48.dp))
                    points.formatNumber().displayTextSource()
                }
            }
    }
}

@Composable
private fun AdditionalDetails(earned: Earned) {
    // Each detail pair becomes one row, with the first text at the start and the second pushed to
    // the end by the weighted spacer. An empty list draws nothing.
    earned.additionalDetails
        .forEach {
            Row(modifier =
            Modifier
                .fillMaxWidth()
                .horizontalScreenPadding()
                .verticalContentPadding(),
                verticalAlignment = Alignment.CenterVertically) {
                it.first.displayTextSource()
                Spacer(modifier =
                Modifier
                    .weight(1.0f))
                it.second.displayTextSource()
            }
        }
}

@Composable
private fun LineItem(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier is applied first, then width, padding and minimum height.
    // defaultMinSize lets rows with taller content grow past 72dp.
    Row(modifier = modifier
        .fillMaxWidth()
        .horizontalScreenPadding()
        .verticalContentPadding()
        .defaultMinSize(
            minHeight = 72.dp)
        , horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment, content = content)
}

@Composable
fun DorraNorStatementScreen(model: Statement, modifier: Modifier = Modifier) {
    // The whole statement scrolls as a single column, so every row of every list is composed at
    // once. rememberScrollState keeps the scroll position across recompositions.
    Column(modifier =
    modifier
        .verticalScroll(rememberScrollState())) {
        ActivitySummarySection(summary = model.summary)
        // Expanded dividers separate the sections, while choiceHorizontalDivider separates rows
        // inside a section.
        ChoiceHorizontalExpandedDivider()
        PointsEarnedSection(earned = model.earned)
        ChoiceHorizontalExpandedDivider()
        PointsRedeemedSection(redeemed = model.redeemed)
        ChoiceHorizontalExpandedDivider()
        PointsAdjustedSection(adjusted = model.adjusted)
    }
}

@Composable
internal fun OneLineItem(first: @Composable RowScope.() -> Unit, second: @Composable RowScope.() -> Unit) {
    // The fixed 48dp spacer keeps a gap between label and value. The arrangement is LineItem's
    // default, Start.
    LineItem {
        first()
        Spacer(modifier = Modifier.width(
            48.dp))
        second()
    }
}

@Composable
private fun PointsAdjustedSection(adjusted: List<Adjusted> = emptyList()) {
    // When the list is empty the whole adjusted section, heading included, is left out. The earned
    // and redeemed sections instead still show their heading and a fallback row.
    if (adjusted.isNotEmpty()) {
        Column {
            ProvideTextStyle(ChoiceTheme.typography.headline, content = GardaTroComposableSingletons.sectionLambda4)
            choiceHorizontalDivider()
            if (adjusted.isNotEmpty()) {
                adjusted.forEachIndexed { index, item ->
                    TwoLineItem(
                        first = {
                            item.headline.displayTextSource()
                        },
                        second = {
                            item.supporting.displayTextSource()
                        },
                        third = {
                            item.points.formatNumber().displayTextSource()
                        },
                    )
                    // Comparing against lastIndex puts a divider between adjacent items only. For
                    // three items that gives two dividers.
                    if (index != adjusted.lastIndex) {
                        choiceHorizontalDivider()
                    }
                }
            } else {
                LineItem(content = GardaTroComposableSingletons.lineItemLambda4)
            }
        }
    }
}

@Composable
private fun PointsEarnedSection(earned: List<Earned> = emptyList()) {
    Column {
        ProvideTextStyle(ChoiceTheme.typography.headline, content = GardaTroComposableSingletons.sectionLambda2)
        choiceHorizontalDivider()
        // An empty list still shows the heading and divider, followed by a single fallback row
        // from a shared lambda.
        if (earned.isNotEmpty()) {
            earned
                .forEachIndexed { index, item ->
                    TwoLineItem(
                        first = {
                            item.headline.displayTextSource()
                        },
                        second = {
                            item.supporting.displayTextSource()
                        },
                        third = {
                            if (item.points > Decimal.zero) {
                                // This is reached only when points are strictly greater than
                                // Decimal.zero. An entry with 0 or negative points shows its
                                // headline and supporting text but leaves the trailing slot empty.
                                item.points.formatNumber().displayTextSource()
                            }
                        },
                    )
                    // The detail rows come after the item row and before the divider, so they stay
                    // grouped with their entry.
                    if (item.additionalDetails.isNotEmpty()) {
                        AdditionalDetails(earned = item)
                    }
                    if (index != earned.lastIndex) {
                        choiceHorizontalDivider()
                    }
                }
        } else {
            // LineItem's 72dp minimum height keeps this fallback row the same height as an
            // ordinary item row.
            LineItem(content = GardaTroComposableSingletons.lineItemLambda1)
        }
    }
}

@Composable
private fun PointsRedeemedSection(redeemed: List<Redeemed> = emptyList()) {
    Column {
        ProvideTextStyle(ChoiceTheme.typography.headline, content = GardaTroComposableSingletons.sectionLambda3)
        choiceHorizontalDivider()
        if (redeemed.isNotEmpty()) {
            // This follows the same pattern as the earned list but shows points unconditionally
            // and has no detail rows.
            redeemed.forEachIndexed { index, item ->
                TwoLineItem(
                    first = {
                        item.headline.displayTextSource()
                    },
                    second = {
                        item.supporting.displayTextSource()
                    },
                    third = {
                        item.points.formatNumber().displayTextSource()
                    },
                )
                if (index != redeemed.lastIndex) {
                    choiceHorizontalDivider()
                }
            }
        } else {
            // The fallback content is a different shared lambda from the earned section's.
            LineItem(content = GardaTroComposableSingletons.lineItemLambda3)
        }
    }
}

@Composable
private fun TwoLineItem(
    first: @Composable ColumnScope.() -> Unit,
    second: @Composable ColumnScope.() -> Unit,
    third: @Composable RowScope.() -> Unit,
) {
    // The weighted column takes the leftover width, so the third slot sits at the row's end after
    // a fixed 48dp gap. The headline and supporting text are stacked with extra-small spacing
    // between them.
    LineItem {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.extraSmall),
        ) {
            // The bold style is scoped to the headline only. The supporting text and the trailing
            // value keep the inherited style.
            ProvideTextStyle(TextStyle(fontWeight = FontWeight.Bold)) {
                first()
            }
            second()
        }
        Spacer(modifier = Modifier.width(48.dp))
        third()
    }
}
