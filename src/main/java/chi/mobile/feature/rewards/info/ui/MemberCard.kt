/*
 * Holds a rewards member's tier, number, names and points, and turns the name and number into
 * display text during composition.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.runtime.Composable
import ui.displaytext.DisplayText
import ui.displaytext.DisplayTextPair
import displaytext.stringText
import hotel.domain.LoyaltyTier
import app.keys.PropertyKeys

data class MemberCard(
    val currentEliteLevel: LoyaltyTier,
    val memberNumber: String,
    val firstName: String,
    val lastName: String,
    val points: Int
) {
    /**
     * Joins the names with one space, so an empty first name with "Lee" gives " Lee".
     */
    @Composable
    fun fullName(): DisplayText =
        stringText("$firstName $lastName")

    /**
     * Both texts take the member number as their argument and differ only in resource key.
     */
    @Composable
    fun memberNumber(): DisplayTextPair =
        DisplayTextPair(
            visual = DisplayText.resource(PropertyKeys.memberNumberKey, memberNumber),
            semantics = DisplayText.resource(PropertyKeys.memberNumberLabelKey, memberNumber)
        )
}
