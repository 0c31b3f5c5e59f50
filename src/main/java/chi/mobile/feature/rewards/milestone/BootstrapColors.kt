package chi.mobile.feature.rewards.milestone

import com.drabenix.android.R

/**
 * Android color ids behind MilestoneRewardsColors, one per entry of the same name.
 */
internal object BootstrapColors {
    val primaryColor: Int = R.color.primaryColor
    val secondaryColor: Int = R.color.secondaryColor
    val tertiaryColor: Int = R.color.tertiaryColor
    val surfaceColor: Int = R.color.surfaceColor
    val backgroundColor: Int = R.color.backgroundColor
    val outlineColor: Int = R.color.outlineColor
}
