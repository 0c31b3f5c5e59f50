/*
 * Lists what the screen model can ask the screen to do once: dispatch an action, or show or hide
 * the loading dialog.
 */
package chi.mobile.feature.rewards.memberOffers

import actions.Action
import ui.displaytext.DisplayText

/**
 * One-off events. ShowLoadingEffect's message defaults to DisplayText.loading().
 */
sealed interface MemberOffersEffect {

    data class ActionEffect(val action: Action): MemberOffersEffect

    data object HideLoadingEffect : MemberOffersEffect
    data class ShowLoadingEffect(
        val message: DisplayText = DisplayText.loading(),
    ) : MemberOffersEffect
}
