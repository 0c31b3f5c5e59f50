/*
 * Turns the guest profile stream into phone-support screen state. For each profile emission, it
 * picks a content page by loyalty tier, fetches that page and emits its body HTML together with
 * the app version. The inner Flow wraps the profile flow, and its collector does this mapping
 * inside emit, so fetches run one after another within upstream collection. The result is shared
 * as a StateFlow in the screen model scope.
 */
package chi.mobile.feature.support.phonenumbers

import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.pages.PageRemoteService
import cafe.adriel.voyager.core.model.screenModelScope
import hotel.domain.LoyaltyTier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class ActualPhoneNumbersScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    val contentService: PageRemoteService,
    val appVersion: String,
) : PhoneNumbersScreenModel {
    /**
     * Starts with empty HTML. Upstream collection stops 5 seconds after the last subscriber
     * leaves, so short gaps between subscribers do not restart the fetch.
     */
    override val state: StateFlow<PhoneNumbersScreenState> =
            PhoneNumbersStateFlow(guestProfileService.profileFlow()).stateIn(
                scope = screenModelScope,
                started =
                SharingStarted.WhileSubscribed(5_000),
                initialValue = PhoneNumbersScreenState(appVersion = appVersion)
            )

    private inner class PhoneNumbersStateFlow(private val source: Flow<GuestProfile2?>) :
        Flow<PhoneNumbersScreenState> {
        override suspend fun collect(collector: FlowCollector<PhoneNumbersScreenState>) {
            source.collect(StateMapCollector(collector))
        }

        private inner class StateMapCollector(
            private val collector: FlowCollector<PhoneNumbersScreenState>,
        ) : FlowCollector<GuestProfile2?> {
            override suspend fun emit(value: GuestProfile2?) {
                val loyaltyTier = LoyaltyTier.fromCode(value?.eliteLevel?.currentLevel)
                // Any known loyalty tier other than None gets the elite support page.
                val contentCode =
                    if (loyaltyTier.takeUnless { it == LoyaltyTier.None } != null) {
                        "phone-support-elite"
                    } else {
                        "phone-support"
                    }
                // If fetchPage returns null, the emitted HTML becomes an empty string, which
                // replaces any earlier content.
                val content = contentService.fetchPage(contentCode)
                collector.emit(
                    PhoneNumbersScreenState(
                        appVersion = appVersion,
                        phoneNumbersHtml = content?.bodyHtml.orEmpty()
                    )
                )
            }
        }
    }
}
