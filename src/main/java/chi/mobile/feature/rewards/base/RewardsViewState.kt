/*
 * Models the rewards screen as one of three states: an empty initial state, a member with account
 * and loyalty figures plus reward items, or a guest with reward items only. Member also offers
 * composable helpers that build its display text from resource keys, so they can only be called
 * from composition.
 */
package chi.mobile.feature.rewards.base

import androidx.compose.runtime.Composable
import configs.RewardsConfiguration
import kotlinx.datetime.LocalDate
import ui.displaytext.DisplayText
import ui.displaytext.DisplayTextPair
import hotel.domain.LoyaltyTier
import app.guestprofile2.GuestNextEliteLevel as NextEliteLevelInfo
import rewardkeys.RewardsKeys
import userkeys.UserInformationKeys

sealed interface RewardsViewState {
    data object Init : RewardsViewState

    /**
     * The next elite level and the points forfeiture date may be null, so anything reading them
     * must handle their absence.
     */
    data class Member(
        val memberNumber: String,
        val firstName: String,
        val lastName: String,
        val points: Int,
        val yearToDateEliteNights: Int,
        val yearToDateElitePoints: Int,
        val eliteLevel: LoyaltyTier,
        val nextEliteLevelInfo: NextEliteLevelInfo?,
        val pointsForfeitureDate: LocalDate?,
        val rewardsConfiguration: RewardsConfiguration,
        val rewardItems: List<RewardItem>,
    ) : RewardsViewState {
        @Composable
        fun fullName(): DisplayText {
            return DisplayText.resource(UserInformationKeys.fullName, firstName, lastName)
        }

        /**
         * The label and the value are built from the same member number, each through its own
         * resource key.
         */
        @Composable
        fun memberNumber(): DisplayTextPair {
            return DisplayTextPair(
                DisplayText.resource(RewardsKeys.memberIdLabel, memberNumber),
                DisplayText.resource(RewardsKeys.memberIdValue, memberNumber),
            )
        }
    }

    /**
     * Unlike Member, it holds no account figures.
     */
    data class Guest(
        val rewardItems: List<RewardItem>,
    ) : RewardsViewState
}
