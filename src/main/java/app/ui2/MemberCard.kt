package app.ui2

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.action.ActionHandler
import app.design.modifier.horizontalScreenPadding
import app.model.MemberCard as MemberCardRoute
import app.strings.MemberBarStrings
import app.ui.text2.displayTextSource
import chi.mobile.feature.settings.base.MemberInfo
import loyalty.mapping.mapTier
import theme.AppTheme
import ui.displaytext.DisplayText
import vu.resolve

/**
 * The signed-in member's card at the top of the settings list: name, member number, tier and
 * points. A tap opens the member card screen.
 */
@Composable
fun MemberCard(
    memberInfo: MemberInfo,
    actionHandler: ActionHandler,
    modifier: Modifier = Modifier,
) {
    val memberNumber = memberInfo.memberNumber()
    val memberNumberDescription = memberNumber.semantics.resolve()
    Surface(
        onClick = { actionHandler.dispatch(Action.OpenAppScreen(MemberCardRoute)) },
        modifier = modifier
            .fillMaxWidth()
            .horizontalScreenPadding()
            .testTag("memberCard"),
        shape = AppTheme.shapes.large,
        color = AppTheme.colors.background.primary,
        contentColor = AppTheme.colors.content.primary,
    ) {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            displayTextSource(memberInfo.fullName(), style = AppTheme.typography.heading4)
            displayTextSource(
                memberNumber.visual,
                modifier = Modifier.semantics { contentDescription = memberNumberDescription },
                style = AppTheme.typography.label2,
            )
            displayTextSource(
                DisplayText.factory.resource(MemberBarStrings.status, mapTier(memberInfo.eliteLevel).resolve(), memberInfo.points),
                style = AppTheme.typography.body,
            )
        }
    }
}
