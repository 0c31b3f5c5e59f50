package chi.mobile.feature.rewards.milestone

import com.drabenix.android.R

/**
 * Android string ids behind MilestoneRewardsTypography, one per entry of the same name.
 */
internal object BootstrapTypography {
    val defaultStyle: Int = R.string.defaultStyle
    val displayStyle: Int = R.string.displayStyle
    val smallStyle: Int = R.string.smallStyle
    val infoStyle: Int = R.string.infoStyle
    val warningStyle: Int = R.string.warningStyle
    val hintStyle: Int = R.string.hintStyle
    val errorStyle: Int = R.string.errorStyle
    val successStyle: Int = R.string.successStyle
    val captionStyle: Int = R.string.captionStyle
    val codeStyle: Int = R.string.codeStyle
    val monoStyle: Int = R.string.monoStyle
    val radiusStyle: Int = R.string.radiusStyle
    val footnoteStyle: Int = R.string.footnoteStyle
    val outlineStyle: Int = R.string.outlineStyle
    val largeStyle: Int = R.string.largeStyle
    val mediumStyle: Int = R.string.mediumStyle
    val italicStyle: Int = R.string.italicStyle
    val regularStyle: Int = R.string.regularStyle
    val boldStyle: Int = R.string.boldStyle
    val milestoneRewardsPointsDialogTitle: Int = R.string.milestoneRewardsPointsDialogTitle
    val milestoneRewardsPointsDialogBody: Int = R.string.milestoneRewardsPointsDialogBody
    val milestoneRewardsAlertDialogTitle: Int = R.string.milestoneRewardsAlertDialogTitle
    val milestoneRewardsCouponDialogBody: Int = R.string.milestoneRewardsCouponDialogBody
    val linkStyle: Int = R.string.linkStyle
    val underlineStyle: Int = R.string.underlineStyle
    val strikeStyle: Int = R.string.strikeStyle
    val subtitleStyle: Int = R.string.subtitleStyle
    val milestoneRewardsDialogRedeemSuccessText: Int = R.string.milestoneRewardsDialogRedeemSuccessText
    val gapStyle: Int = R.string.gapStyle
    val fillStyle: Int = R.string.fillStyle
    val bottomStyle: Int = R.string.bottomStyle
    val roundedStyle: Int = R.string.roundedStyle
    val glowStyle: Int = R.string.glowStyle
    val paddingStyle: Int = R.string.paddingStyle
    val marginStyle: Int = R.string.marginStyle
    val dividerStyle: Int = R.string.dividerStyle
    val strokeStyle: Int = R.string.strokeStyle
    val reservedStyle: Int = R.string.reservedStyle
    val startStyle: Int = R.string.startStyle
    val endStyle: Int = R.string.endStyle
    val circleStyle: Int = R.string.circleStyle
    val centerStyle: Int = R.string.centerStyle
    val trailingStyle: Int = R.string.trailingStyle
    val leadingStyle: Int = R.string.leadingStyle
    val squareStyle: Int = R.string.squareStyle
    val topStyle: Int = R.string.topStyle
    val overlineStyle: Int = R.string.overlineStyle
    val buttonStyle: Int = R.string.buttonStyle
    val chipStyle: Int = R.string.chipStyle
    val headlineStyle: Int = R.string.headlineStyle
    val bodyStyle: Int = R.string.bodyStyle
    val qualifyingLabel: Int = R.string.qualifyingLabel
    val ok: Int = R.string.ok
}
