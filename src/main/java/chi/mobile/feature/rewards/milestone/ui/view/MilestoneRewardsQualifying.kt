/*
 * Shows a qualifying nights count and a qualifying points count side by side as two tappable
 * blocks, each with a formatted number, a plural label, a caption and an info icon. Tapping a
 * block opens an alert dialog whose body is the matching description string from the rewards
 * configuration. The public composable hands the nights block, a divider and the points block to
 * NightsAndPointsMeasurePolicy, which picks them out by position. Each block keeps its own
 * remembered flag for its dialog, so the two dialogs open and close independently. The caller's
 * style is passed down to both blocks.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceVerticalDivider
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.milestone.MilestoneRewardsColors
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTypography
import chi.mobile.feature.rewards.info.ui.QualifyingNightsAndPointsDefaults
import chi.mobile.feature.rewards.info.ui.QualifyingNightsAndPointsStyle
import configs.RewardsConfiguration
import decimal.formatDecimal
import resources.painterResource
import dev.icerock.moko.resources.compose.pluralStringResource
import resources.stringResource
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * The three children must stay in this order and count, because the measure policy reads index 0
 * as the left block, 1 as the divider and 2 as the right block; fewer children would throw on the
 * index lookup, and reordering would put the divider at an edge.
 */
@Composable
fun MilestoneQualifyingNightsAndPoints(
    nights: Int,
    points: Int,
    rewardsConfiguration: RewardsConfiguration,
    modifier: Modifier = Modifier,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.standaloneStyle(),
) {
    // The divider's horizontal padding is part of its measured width, so it adds to the width
    // total the policy tests against the available space.
    Layout(
        content = {
            MilestoneQualifyingNights(nights, rewardsConfiguration.milestoneQualifyingNightsDescription, style)
            ChoiceVerticalDivider(
                color = style.dividerColor,
                modifier = Modifier.padding(horizontal = ChoiceTheme.spacing.section),
            )
            MilestoneQualifyingPoints(points, rewardsConfiguration.milestoneQualifyingPointsDescription, style)
        },
        modifier = modifier,
        measurePolicy = NightsAndPointsMeasurePolicy,
    )
}

/**
 * Both the number and the label pick their wording from the nights count, while the label argument
 * is used only as the dialog body.
 */
@Composable
private fun MilestoneQualifyingNights(
    nights: Int,
    label: String,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.standaloneStyle(),
) {
    // The flag is remembered only while this block stays in composition, so a dialog left open is
    // reset to closed if the block is removed and added again.
    var nightsInfoShown by remember { mutableStateOf(false) }
    // Tapping the block opens a dialog with the explanation text.
    Column(modifier = Modifier.clickable { nightsInfoShown = true }) {
        // The number goes through formatDecimal rather than toString, so the shown digits follow
        // that helper's formatting rather than a plain integer string.
        Text(nights.formatDecimal(""), style = style.textStyle1)
        Row(
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.element),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // The plural form is chosen by the count itself, so 1 and 5 nights can show
                // different label wording.
                Text(pluralStringResource(MilestoneRewardsColors.qualifyingNights, nights), style = style.textStyle2)
                Text(stringResource(MilestoneRewardsTypography.qualifyingLabel), style = style.captionStyle)
            }
            Icon(
                painter = painterResource(ThemeTokens.infoIcon),
                contentDescription = null,
                modifier = Modifier.size(12.5.dp),
                tint = style.infoIconColor,
            )
        }
    }
    // The dialog exists only while the flag is true. Dismissing it or pressing the confirm button
    // runs the same lambda, so both paths close it the same way.
    if (nightsInfoShown) {
        val hideNightsInfo = { nightsInfoShown = false }
        // The title passes the count twice, once as the quantity that picks the plural form and
        // once as the format argument shown in the text.
        ChoiceAlertDialog(
            onDismissRequest = hideNightsInfo,
            confirmButton = {
                TertiaryButton(onClick = hideNightsInfo) {
                    Text(stringResource(MilestoneRewardsTypography.ok))
                }
            },
            icon = {
                Icon(painter = painterResource(ThemeTokens.infoIcon), contentDescription = null)
            },
            title = {
                Text(pluralStringResource(MilestoneRewardsColors.surfaceColor, nights, nights))
            },
            text = {
                Text(label)
            },
        )
    }
}

/**
 * This mirrors the nights block, differing only in the count, its plural resources and its own
 * dialog flag, so any change to one block's layout usually needs the same change here.
 */
@Composable
private fun MilestoneQualifyingPoints(
    points: Int,
    label: String,
    style: QualifyingNightsAndPointsStyle = QualifyingNightsAndPointsDefaults.standaloneStyle(),
) {
    // The flag is separate from the nights flag, so opening the points dialog leaves the nights
    // dialog's state unchanged.
    var pointsInfoShown by remember { mutableStateOf(false) }
    // Tapping the block opens a dialog with the explanation text.
    Column(modifier = Modifier.clickable { pointsInfoShown = true }) {
        Text(points.formatDecimal(""), style = style.textStyle1)
        Row(
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.element),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(pluralStringResource(MilestoneRewardsColors.qualifyingPoints, points), style = style.textStyle2)
                Text(stringResource(MilestoneRewardsTypography.qualifyingLabel), style = style.captionStyle)
            }
            Icon(
                painter = painterResource(ThemeTokens.infoIcon),
                contentDescription = null,
                modifier = Modifier.size(12.5.dp),
                tint = style.infoIconColor,
            )
        }
    }
    // As with nights, dismissal and the confirm button both clear the flag through one shared
    // lambda.
    if (pointsInfoShown) {
        val hidePointsInfo = { pointsInfoShown = false }
        ChoiceAlertDialog(
            onDismissRequest = hidePointsInfo,
            confirmButton = {
                TertiaryButton(onClick = hidePointsInfo) {
                    Text(stringResource(MilestoneRewardsTypography.ok))
                }
            },
            icon = {
                Icon(painter = painterResource(ThemeTokens.infoIcon), contentDescription = null)
            },
            title = {
                Text(pluralStringResource(MilestoneRewardsColors.backgroundColor, points, points))
            },
            text = {
                Text(label)
            },
        )
    }
}
