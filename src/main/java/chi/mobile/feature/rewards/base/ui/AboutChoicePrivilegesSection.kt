/*
 * Builds a rewards section that explains privileges. It shows a shared title header, a description
 * paragraph and a secondary button that opens the AboutChoicePrivileges screen. The action handler
 * and analytics tracker come from composition locals by default, so a caller can pass its own to
 * preview or test the section. The click handler takes both as plain arguments, so the button
 * needs no state of its own.
 */
package chi.mobile.feature.rewards.base.ui

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.feature.rewards.base.ChoiceSection
import app.keys.PropertyKeys
import app.model.AboutChoicePrivileges
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPaddingAll
import resources.stringResource
import app.ui.text2.displayText
import analytics3.LocalAnalytics

@Composable
fun AboutChoicePrivilegesSection(
    actionHandler: ActionHandler = LocalActionHandler.current,
    analytics: AnalyticsTracker? = LocalAnalytics.current,
) {
    // The header reads a property stored on an object, so each recomposition passes the same
    // lambda instance instead of building a new one.
    ChoiceSection(
        header = AboutChoicePrivilegesSectionSingletons.choiceSectionLambda,
        body = { choiceSection(analytics, actionHandler) }
    )
}

@Composable
private fun ColumnScope.choiceSection(analytics: AnalyticsTracker?, actionHandler: ActionHandler) {
    displayText(
        text = stringResource(PropertyKeys.aboutPrivilegesDescription),
        modifier = Modifier.horizontalScreenPadding()
    )

    ChoiceSecondarySystemButton(
        onClick = { onChoicePrivilegesClick(analytics, actionHandler) },
        modifier = Modifier.screenPaddingAll(),
        content = AboutChoicePrivilegesSectionSingletons.secondaryButtonLambda
    )
}

/**
 * Logging runs before navigation. When analytics is null, the safe call skips the event, but the
 * screen still opens.
 */
private fun onChoicePrivilegesClick(analytics: AnalyticsTracker?, actionHandler: ActionHandler) {
    analytics?.logEvent("AboutChoicePrivilegesBtn")
    actionHandler.handleOpenAppScreen(AboutChoicePrivileges)
}
