/*
 * Builds the support screen's state from the guest profile stream. Each emitted profile is mapped
 * to a new state that holds the app version and a freshly built list of tappable support items.
 * The rating entry therefore appears or disappears as the profile turns present or null. The
 * result is shared as a StateFlow in the screen model's scope. It starts with an empty item list
 * until the first profile arrives.
 */
package chi.mobile.feature.support.base

import app.guestprofile.GuestProfileFlowService
import app.model.AppFeedback
import app.model.PhoneNumbersRoute
import app.model.NavigateBack
import actions.Action
import app.di13.SupportTypes
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.ThemeTokens
import customersupport.CustomerSupportItemModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ui.displaytext.DisplayText.NoneDisplayText
import ui.displaytext.resourceText

/**
 * The appVersion passed at construction is reported unchanged in the initial state and in every
 * mapped state.
 */
class ActualCustomerSupportScreenModel(
    private val guestProfileService: app.guestprofile.GuestProfileFlowService,
    private val appVersion: String,
): CustomerSupportScreenModel {

    override val state: StateFlow<CustomerSupportScreenState> = guestProfileService.profileFlow().map { profile ->
        CustomerSupportScreenState(
            appVersion = getAppVersion(),
            supportItems = buildList {
                add(
                    element = CustomerSupportItemModel(
                        leadingIcon = ThemeTokens.hotelSupportImage(),
                        headlineText = SupportTypes.hotelSupportKey.resourceText(),
                        supportingText = NoneDisplayText,
                        trailingIcon = ThemeTokens.linkIcon(),
                        action = Action.openAppScreen(openScreen = PhoneNumbersRoute)
                    )
                )

                // The rating item is added only when a profile exists. A null profile gives two
                // items (hotel, room), and a non-null profile gives three, with rating between
                // them.
                profile?.let {
                    add(
                        element = CustomerSupportItemModel(
                            leadingIcon = ThemeTokens.ratingImage(),
                            headlineText = SupportTypes.ratingKey.resourceText(),
                            supportingText = NoneDisplayText,
                            trailingIcon = ThemeTokens.linkIcon(),
                            action = Action.openAppScreen(openScreen = NavigateBack)
                        )
                    )
                }
                add(
                    element = CustomerSupportItemModel(
                        leadingIcon = ThemeTokens.roomImage(),
                        headlineText = SupportTypes.roomKey.resourceText(),
                        supportingText = NoneDisplayText,
                        trailingIcon = ThemeTokens.linkIcon(),
                        action = Action.openAppScreen(openScreen = AppFeedback)
                    )
                )
            }
        )
    }.stateIn(
        scope = screenModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = CustomerSupportScreenState(
            appVersion = appVersion,
            supportItems = emptyList()
        )
    )

    fun getAppVersion(): String{
        return appVersion
    }
}
