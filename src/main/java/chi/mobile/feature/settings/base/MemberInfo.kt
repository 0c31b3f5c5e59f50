/*
 * Holds a member's account details for the settings screen and turns the number and name into
 * display text for composables; the functions read only the constructor values.
 */
package chi.mobile.feature.settings.base

import androidx.compose.runtime.Composable
import configs.RewardsConfiguration
import kotlinx.datetime.LocalDate as CalendarDate
import ui.displaytext.DisplayText
import ui.displaytext.DisplayTextPair
import displaytext.stringText
import keys.MemberAccountRepositoryKeys
import hotel.domain.LoyaltyTier

/**
 * Immutable snapshot; the composable functions below read only the fields and keep no state
 * between calls.
 */
data class MemberInfo(val memberNumber: String,
        val firstName: String,
        val lastName: String,
        val points: Int,
        val yearToDateEliteNights: Int,
        val yearToDateElitePoints: Int,
        val eliteLevel: LoyaltyTier,
        val nextEliteLevelProgress: Int,
        val pointsForfeitureDate: CalendarDate?,
        val rewardsConfiguration: RewardsConfiguration)
{
    /**
     * Joins the names with one space, so "Ana" and "Lee" give "Ana Lee"; an empty last name leaves
     * a trailing space.
     */
    @Composable
    fun fullName() : DisplayText =
            stringText("${firstName} ${lastName}")


    // Display text and its accessible counterpart, both filled in with the member number
    @Composable
    fun memberNumber() : DisplayTextPair =
            DisplayTextPair(DisplayText.fromResource(MemberAccountRepositoryKeys.memberNumber, memberNumber),
                    DisplayText.fromResource(MemberAccountRepositoryKeys.memberNumberDescription, memberNumber))


}
