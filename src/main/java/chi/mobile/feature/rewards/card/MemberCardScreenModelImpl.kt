package chi.mobile.feature.rewards.card

import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.feature.rewards.info.ui.MemberCard
import decimal.orZero
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.E
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import hotel.domain.LoyaltyTier
import textformat.toDisplayName

public class MemberCardScreenModelImpl(
    private val guestProfileService: GuestProfileFlowService,
) : MemberCardScreenModel {
    /**
     * Null until the profile flow first emits. WhileSubscribed(5000) keeps the upstream running
     * for 5 s after the last collector leaves, so a brief gap does not restart it. Missing points
     * show as zero.
     */
    override val state: StateFlow<MemberCard?> =
        guestProfileService
            .profileFlow()
            .E()
            .map { profile ->
                MemberCard(
                    LoyaltyTier.parser.code(profile.matchedLoyaltyAccount.tier()),
                    profile.matchedLoyaltyAccount.number(),
                    profile.firstName.toDisplayName(),
                    profile.lastName.toDisplayName(),
                    profile.matchedLoyaltyAccount.points().orZero().toDisplayString(),
                )
            }.stateIn(screenModelScope, SharingStarted.WhileSubscribed(5000), null)

}
