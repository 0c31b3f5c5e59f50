package chi.mobile.feature.home.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.home.rewards.MemberBarViewState
import app.resources4.FormattedText
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceTertiaryButton
import home.model.HomeHeroMemberBarSpec
import resources.StringIds
import resources.painterResource
import theme.AppTheme
import vu.resolve

/** The ids the home top bar's layout finds its three children by. */
enum class HomeTopBarLayoutId {
    Icon,
    MemberBar,
    SearchBar,
}

/** The bar's colours move from the spec's start colours (fraction 0) to its end colours (1). */
private fun HomeHeroMemberBarSpec.background(fraction: Float): Color =
    lerp(backgroundStart.toComposeColor(), backgroundEnd.toComposeColor(), fraction)

private fun HomeHeroMemberBarSpec.foreground(fraction: Float): Color =
    lerp(foregroundStart.toComposeColor(), foregroundEnd.toComposeColor(), fraction)

/** Signed out: the sign-in prompt and its button. */
@Composable
fun LoggedOutMemberBar(
    displaySpec: HomeHeroMemberBarSpec,
    fraction: Float,
    onSignInClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val foreground = displaySpec.foreground(fraction)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(displaySpec.background(fraction), RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        displayText(
            FormattedText(StringIds.signInPromotion),
            modifier = Modifier.weight(1f),
            color = foreground,
            style = AppTheme.typography.body,
        )
        ChoiceTertiaryButton(onClick = onSignInClick) {
            displayText(FormattedText(StringIds.signIn), color = foreground)
        }
    }
}

/** Signed in: greeting and tier with points; a tap expands the bar. */
@Composable
fun LoggedInMemberBar(
    displaySpec: HomeHeroMemberBarSpec,
    state: MemberBarViewState.Member,
    fraction: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val foreground = displaySpec.foreground(fraction)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(displaySpec.background(fraction), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            displayTextSource(state.createGreeting(), color = foreground, style = AppTheme.typography.heading5)
            displayTextSource(state.createStatusText(), color = foreground, style = AppTheme.typography.label2)
        }
        Icon(painterResource(ChoiceIcons.chevronDown), contentDescription = null, tint = foreground)
    }
}

/** The expanded bar adds the member's full name and number; the trailing button collapses it. */
@Composable
fun LoggedInMemberBarExpanded(
    displaySpec: HomeHeroMemberBarSpec,
    state: MemberBarViewState.Member,
    fraction: Float,
    trailingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val foreground = displaySpec.foreground(fraction)
    val memberNumber = state.memberNumber()
    val memberNumberDescription = memberNumber.semantics.resolve()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(displaySpec.background(fraction), RoundedCornerShape(8.dp))
            .padding(bottom = AppTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            displayTextSource(
                state.createGreeting(),
                modifier = Modifier.weight(1f),
                color = foreground,
                style = AppTheme.typography.heading5,
            )
            IconButton(onClick = trailingClick) {
                Icon(painterResource(ChoiceIcons.chevronUp), contentDescription = null, tint = foreground)
            }
        }
        displayTextSource(state.createStatusText(), color = foreground, style = AppTheme.typography.label2)
        displayTextSource(state.fullName(), color = foreground, style = AppTheme.typography.body)
        displayTextSource(
            memberNumber.visual,
            modifier = Modifier.semantics { contentDescription = memberNumberDescription },
            color = foreground,
            style = AppTheme.typography.label2,
        )
    }
}
