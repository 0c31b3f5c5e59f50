/*
 * Turns the guest profile stream into a shared list of profile menu entries for a screen. Null
 * profiles from the service are dropped, each remaining profile becomes two entries, and the
 * result is held as a StateFlow in the screen model's scope. Collectors see an empty list until
 * the first non-null profile arrives.
 */
package chi.mobile.feature.rewards.profile

import actions.Action
import chi.mobile.design.ThemeTokens
import app.model.CreditCardInfo
import app.model.PersonalInfo
import ui.displaytext.DisplayText
import displaytext.text
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.screenmodel.ScreenModelOwner
import cafe.adriel.voyager.core.model.screenModelScope

class ManageProfileScreenModel(
    private val guestProfileService: GuestProfileFlowService
) : ScreenModelOwner {

    /**
     * Upstream collection starts with the first subscriber and stops 5 seconds after the last one
     * leaves, so short gaps between subscribers keep the last list without restarting the service
     * flow.
     */
    val items: StateFlow<List<Item>> =
        guestProfileService.profileFlow().filterNotNull()
            .profileItems()
            .stateIn(screenModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // Each profile emission is turned into a fresh list of profile menu entries.
    private fun Flow<GuestProfile2>.profileItems(): Flow<List<Item>> {
        return map { profile ->
            buildList {
                // The email is lower-cased only when present; a null email reaches text as null.
                add(
                    Item(
                        leadingIcon = ThemeTokens.personIcon(),
                        headlineContent = DisplayText.string("Personal info"),
                        supportingContent = text(profile.email?.lowercase()),
                        trailingIcon = ThemeTokens.chevronIcon(),
                        action = Action.openAppScreen(PersonalInfo),
                        name = "PersonalInfoBtn"
                    )
                )

                // Shows the number of the first card flagged preferred; with no cards or none
                // preferred, null reaches text.
                add(
                    Item(
                        leadingIcon = ThemeTokens.cardIcon(),
                        headlineContent = DisplayText.string("Credit card"),
                        supportingContent = text(profile.paymentCards.firstOrNull { it.preferredCard }?.creditCardNumber),
                        trailingIcon = ThemeTokens.chevronIcon(),
                        action = Action.openAppScreen(CreditCardInfo),
                        name = "CreditCardBtn"
                    )
                )
            }
        }
    }
}
