/*
 * One-off screen events: show a loading indicator with a default loading message, hide it, or
 * carry out an action such as opening a screen.
 */
package chi.mobile.feature.rewards.base

import ui.displaytext.DisplayText
import actions.Action

sealed interface RewardsScreenEffect {
    data class ShowLoadingEffect(val message: DisplayText = DisplayText.loading()) : RewardsScreenEffect
    data object HideLoadingEffect : RewardsScreenEffect
    data class ActionEffect(val action: Action) : RewardsScreenEffect
}
