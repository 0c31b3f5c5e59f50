package chi.mobile.feature.rewards.milestone

import com.drabenix.android.R

/**
 * Android plurals ids behind MilestoneRewardsColors, one per entry of the same name.
 */
internal object BootstrapColors {
    val primaryColor: Int = R.plurals.primaryColor
    val secondaryColor: Int = R.plurals.secondaryColor
    val tertiaryColor: Int = R.plurals.tertiaryColor
    val surfaceColor: Int = R.plurals.surfaceColor
    val backgroundColor: Int = R.plurals.backgroundColor
    val outlineColor: Int = R.plurals.outlineColor
    val qualifyingNights: Int = R.plurals.qualifyingNights
    val qualifyingPoints: Int = R.plurals.qualifyingPoints
}
