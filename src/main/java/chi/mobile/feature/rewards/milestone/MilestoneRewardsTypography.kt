package chi.mobile.feature.rewards.milestone

/**
 * Each entry wraps the BootstrapTypography value of the same name. defaultStyle is private and
 * cannot be reached from outside this object.
 */
internal object MilestoneRewardsTypography : ze0.e_2<ze0.h_2> {
    private val symbolMap = ze0.g_2()
    private val defaultStyle = ze0.h_2(BootstrapTypography.defaultStyle)
    val displayStyle = ze0.h_2(BootstrapTypography.displayStyle)
    val smallStyle = ze0.h_2(BootstrapTypography.smallStyle)
    val infoStyle = ze0.h_2(BootstrapTypography.infoStyle)
    val warningStyle = ze0.h_2(BootstrapTypography.warningStyle)
    val hintStyle = ze0.h_2(BootstrapTypography.hintStyle)
    val errorStyle = ze0.h_2(BootstrapTypography.errorStyle)
    val successStyle = ze0.h_2(BootstrapTypography.successStyle)
    val captionStyle = ze0.h_2(BootstrapTypography.captionStyle)
    val codeStyle = ze0.h_2(BootstrapTypography.codeStyle)
    val monoStyle = ze0.h_2(BootstrapTypography.monoStyle)
    val radiusStyle = ze0.h_2(BootstrapTypography.radiusStyle)
    val footnoteStyle = ze0.h_2(BootstrapTypography.footnoteStyle)
    val outlineStyle = ze0.h_2(BootstrapTypography.outlineStyle)
    val largeStyle = ze0.h_2(BootstrapTypography.largeStyle)
    val mediumStyle = ze0.h_2(BootstrapTypography.mediumStyle)
    val italicStyle = ze0.h_2(BootstrapTypography.italicStyle)
    val regularStyle = ze0.h_2(BootstrapTypography.regularStyle)
    val boldStyle = ze0.h_2(BootstrapTypography.boldStyle)
    /**
     * ActualMilestoneRewardsScreenModel turns these entries into dialog text through resourceText.
     * The points title takes one argument, the formatted reward value. The points body takes two:
     * the reward value and the projected balance.
     */
    val milestoneRewardsPointsDialogTitle = ze0.h_2(BootstrapTypography.milestoneRewardsPointsDialogTitle)
    val milestoneRewardsPointsDialogBody = ze0.h_2(BootstrapTypography.milestoneRewardsPointsDialogBody)
    /**
     * Used as the Coupon dialog title and filled with the formatted reward value. The coupon body
     * takes that same single value.
     */
    val milestoneRewardsAlertDialogTitle = ze0.h_2(BootstrapTypography.milestoneRewardsAlertDialogTitle)
    val milestoneRewardsCouponDialogBody = ze0.h_2(BootstrapTypography.milestoneRewardsCouponDialogBody)
    val linkStyle = ze0.h_2(BootstrapTypography.linkStyle)
    val underlineStyle = ze0.h_2(BootstrapTypography.underlineStyle)
    val strikeStyle = ze0.h_2(BootstrapTypography.strikeStyle)
    val subtitleStyle = ze0.h_2(BootstrapTypography.subtitleStyle)
    /**
     * Shown as the Success-styled snackbar after a redeem call returns without throwing.
     */
    val milestoneRewardsDialogRedeemSuccessText = ze0.h_2(BootstrapTypography.milestoneRewardsDialogRedeemSuccessText)
    val gapStyle = ze0.h_2(BootstrapTypography.gapStyle)
    val fillStyle = ze0.h_2(BootstrapTypography.fillStyle)
    val bottomStyle = ze0.h_2(BootstrapTypography.bottomStyle)
    val roundedStyle = ze0.h_2(BootstrapTypography.roundedStyle)
    val glowStyle = ze0.h_2(BootstrapTypography.glowStyle)
    val paddingStyle = ze0.h_2(BootstrapTypography.paddingStyle)
    val marginStyle = ze0.h_2(BootstrapTypography.marginStyle)
    val dividerStyle = ze0.h_2(BootstrapTypography.dividerStyle)
    val strokeStyle = ze0.h_2(BootstrapTypography.strokeStyle)
    val reservedStyle = ze0.h_2(BootstrapTypography.reservedStyle)
    val startStyle = ze0.h_2(BootstrapTypography.startStyle)
    val endStyle = ze0.h_2(BootstrapTypography.endStyle)
    val circleStyle = ze0.h_2(BootstrapTypography.circleStyle)
    val centerStyle = ze0.h_2(BootstrapTypography.centerStyle)
    val trailingStyle = ze0.h_2(BootstrapTypography.trailingStyle)
    val leadingStyle = ze0.h_2(BootstrapTypography.leadingStyle)
    val squareStyle = ze0.h_2(BootstrapTypography.squareStyle)
    val topStyle = ze0.h_2(BootstrapTypography.topStyle)
    val overlineStyle = ze0.h_2(BootstrapTypography.overlineStyle)
    val buttonStyle = ze0.h_2(BootstrapTypography.buttonStyle)
    val chipStyle = ze0.h_2(BootstrapTypography.chipStyle)
}
