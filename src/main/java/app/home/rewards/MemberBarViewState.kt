/*
 * Models the home screen member bar as either a guest or a signed-in member. For a member, it
 * builds localized texts from MemberBarStrings and PropertyKeys resources. Each builder is
 * composable, so it must be called during composition.
 */
package app.home.rewards

import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.strings.MemberBarStrings
import kotlinx.datetime.LocalDate as LocalDate2
import configs.RewardsConfiguration
import hotel.domain.LoyaltyTier
import loyalty.mapping.mapTier
import ui.displaytext.DisplayText
import ui.displaytext.DisplayTextPair
import vu.resolve

sealed class MemberBarViewState {

    object Guest : MemberBarViewState()

    data class Member(
        val memberNumber: String,
        val firstName: String,
        val lastName: String,
        val points: Int,
        val eliteLevel: LoyaltyTier,
        val yearToDateEliteNights: Int,
        val yearToDateElitePoints: Int,
        val nextEliteLevelProgress: Int,
        val pointsForfeitureDate: LocalDate2?,
        val rewardsConfiguration: RewardsConfiguration,
    ) : MemberBarViewState() {
        @Composable
        fun createGreeting(): DisplayText = DisplayText.factory.resource(MemberBarStrings.greeting, firstName)

        /**
         * The tier is mapped and resolved during composition, then passed with the point balance
         * as format arguments.
         */
        @Composable
        fun createStatusText(): DisplayText = DisplayText
            .factory
            .resource(MemberBarStrings.status, mapTier(eliteLevel).resolve(), points)

        @Composable
        fun fullName(): DisplayText = DisplayText
            .factory
            .resource(MemberBarStrings.fullName, firstName, lastName)

        /**
         * Builds two texts from the same member number, one for display and one for accessibility
         * semantics, each from its own key.
         */
        @Composable
        fun memberNumber(): DisplayTextPair = DisplayTextPair(
            visual = DisplayText.factory.resource(
                PropertyKeys.visualKey(),
                memberNumber
            ),
            semantics = DisplayText.factory.resource(
                PropertyKeys.semanticsKey(),
                memberNumber
            ),
        )
    }

    /**
     * guestState returns the single Guest object, so every guest state is the same instance.
     */
    companion object {
        fun guestState() = Guest
    }
}
