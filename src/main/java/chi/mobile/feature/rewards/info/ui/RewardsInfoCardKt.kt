package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.dateformat.formatDate
import app.ui.text2.Text
import decimal.formatDecimal
import ia.ChoiceTheme
import strings.RewardsInfoStrings

/**
 * The member's rewards card: the elite level banner ([header]), the points balance, the elite level
 * progress, the date the points are forfeited (when there is one) and then [content], e.g. the
 * card's buttons, drawn on the brand's fill in its content colour (the card's buttons are white).
 */
@Composable
fun RewardsInfoCard(
    info: RewardsInfoCard,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = { EliteLevelBanner(eliteLevel = info.currentEliteLevel) },
    contentPadding: PaddingValues = RewardsInfoCardDefaults.contentPadding(),
) {
    CompositionLocalProvider(LocalContentColor provides ChoiceTheme.colors.brand.onBase) { Column(
        modifier = modifier.background(ChoiceTheme.colors.brand.base).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        header?.invoke()
        Text(
            text = buildAnnotatedString {
                withStyle(ChoiceTheme.typography.display.toSpanStyle()) {
                    append(info.points.formatDecimal("#,###"))
                }
                withStyle(ChoiceTheme.typography.body.toSpanStyle()) {
                    append(" ")
                    append(pluralStringResource(RewardsInfoStrings.instance.pointsLabel(), info.points))
                }
            },
        )
        RewardsInfoCardDefaults.EliteLevelProgress(model = info)
        info.pointsForfeitureDate?.let { date ->
            Text(
                text = stringResource(RewardsInfoStrings.instance.pointsForfeitureDate(), date.formatDate("MMM d, yyyy")),
                style = ChoiceTheme.typography.caption,
            )
        }
        content()
    } }
}

/**
 * With milestones on, the elite progress section below the card shows the tiers, so the card shows
 * only the year's qualifying nights and points.
 */
@Composable
internal fun enabledEliteLevelProgress(model: RewardsInfoCard) {
    QualifyingNightsAndPoints(
        nights = model.yearToDateEliteNights,
        points = model.yearToDateElitePoints,
        rewardsConfiguration = model.rewardsConfiguration,
    )
}

/**
 * Without milestones, the card also shows the progress to the next elite level (100 once the top
 * level is reached).
 */
@Composable
internal fun disabledEliteLevelProgress(model: RewardsInfoCard) {
    Column(
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
            progress = { model.nextEliteLevelProgress / 100f },
            modifier = Modifier.fillMaxWidth(),
        )
        QualifyingNightsAndPoints(
            nights = model.yearToDateEliteNights,
            points = model.yearToDateElitePoints,
            rewardsConfiguration = model.rewardsConfiguration,
        )
    }
}
