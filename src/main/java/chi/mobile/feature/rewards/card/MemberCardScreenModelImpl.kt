/*
 * Builds the member card from the guest profile stream. Null profiles are skipped, and each
 * remaining profile becomes a card holding the loyalty tier, account number, formatted names and
 * balance.
 */
package chi.mobile.feature.rewards.card

import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.feature.rewards.info.ui.MemberCard
import decimal.orZero
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import hotel.domain.LoyaltyTier
import names.formatName

public class MemberCardScreenModelImpl(
    private val guestProfileService: GuestProfileFlowService,
) : MemberCardScreenModel {
    /**
     * Holds null until the first profile arrives. WhileSubscribed(5000) keeps the upstream running
     * for five seconds after the last collector leaves, so a collector that returns within that
     * window reuses it instead of restarting it.
     */
    override val state: StateFlow<MemberCard?> =
        guestProfileService
            .profileFlow()
            .filterNotNull()
            .map { profile ->
                MemberCard(
                    LoyaltyTier.fromCode(profile.matchedLoyaltyAccount.eliteLevel),
                    profile.matchedLoyaltyAccount.loyaltyAccountNumber,
                    profile.firstName.formatName(),
                    profile.lastName.formatName(),
                    profile.matchedLoyaltyAccount.accountBalance.orZero().toInt(),
                )
            }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), null)

}
