/*
 * Wraps BootstrapTypography entries as string resources in a moko ResourceContainer for this
 * module. ActualMilestoneRewardsScreenModel reads five of them by name: the points dialog title
 * and body, the alert dialog title, the coupon dialog body and the redeem success text. It formats
 * each one with resourceText. values() enumerates every declared entry, including the private
 * defaultStyle.
 */
package chi.mobile.feature.rewards.milestone

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails

/**
 * Declared internal, so only code in the same module can read these resources directly.
 */
internal object MilestoneRewardsTypography : ResourceContainer<StringResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
    /**
     * Private, so defaultStyle is reachable only through values().
     */
    private val defaultStyle = StringResource(BootstrapTypography.defaultStyle)
    val displayStyle = StringResource(BootstrapTypography.displayStyle)
    val smallStyle = StringResource(BootstrapTypography.smallStyle)
    val infoStyle = StringResource(BootstrapTypography.infoStyle)
    val warningStyle = StringResource(BootstrapTypography.warningStyle)
    val hintStyle = StringResource(BootstrapTypography.hintStyle)
    val errorStyle = StringResource(BootstrapTypography.errorStyle)
    val successStyle = StringResource(BootstrapTypography.successStyle)
    val captionStyle = StringResource(BootstrapTypography.captionStyle)
    val codeStyle = StringResource(BootstrapTypography.codeStyle)
    val monoStyle = StringResource(BootstrapTypography.monoStyle)
    val radiusStyle = StringResource(BootstrapTypography.radiusStyle)
    val footnoteStyle = StringResource(BootstrapTypography.footnoteStyle)
    val outlineStyle = StringResource(BootstrapTypography.outlineStyle)
    val largeStyle = StringResource(BootstrapTypography.largeStyle)
    val mediumStyle = StringResource(BootstrapTypography.mediumStyle)
    val italicStyle = StringResource(BootstrapTypography.italicStyle)
    val regularStyle = StringResource(BootstrapTypography.regularStyle)
    val boldStyle = StringResource(BootstrapTypography.boldStyle)
    /**
     * The screen model calls resourceText on this title with one argument, the formatted reward
     * value.
     */
    val milestoneRewardsPointsDialogTitle = StringResource(BootstrapTypography.milestoneRewardsPointsDialogTitle)
    /**
     * Called with two arguments in order: the formatted reward value, then the projected balance
     * (current balance plus reward value).
     */
    val milestoneRewardsPointsDialogBody = StringResource(BootstrapTypography.milestoneRewardsPointsDialogBody)
    /**
     * Despite the "alert" name, the screen model uses this as the title of the coupon confirmation
     * dialog, passing the formatted reward value.
     */
    val milestoneRewardsAlertDialogTitle = StringResource(BootstrapTypography.milestoneRewardsAlertDialogTitle)
    /**
     * Called with the formatted reward value as its only argument.
     */
    val milestoneRewardsCouponDialogBody = StringResource(BootstrapTypography.milestoneRewardsCouponDialogBody)
    val linkStyle = StringResource(BootstrapTypography.linkStyle)
    val underlineStyle = StringResource(BootstrapTypography.underlineStyle)
    val strikeStyle = StringResource(BootstrapTypography.strikeStyle)
    val subtitleStyle = StringResource(BootstrapTypography.subtitleStyle)
    /**
     * Shown in the success snackbar after a redemption, resolved through resourceText with no
     * arguments.
     */
    val milestoneRewardsDialogRedeemSuccessText = StringResource(BootstrapTypography.milestoneRewardsDialogRedeemSuccessText)
    val gapStyle = StringResource(BootstrapTypography.gapStyle)
    val fillStyle = StringResource(BootstrapTypography.fillStyle)
    val bottomStyle = StringResource(BootstrapTypography.bottomStyle)
    val roundedStyle = StringResource(BootstrapTypography.roundedStyle)
    val glowStyle = StringResource(BootstrapTypography.glowStyle)
    val paddingStyle = StringResource(BootstrapTypography.paddingStyle)
    val marginStyle = StringResource(BootstrapTypography.marginStyle)
    val dividerStyle = StringResource(BootstrapTypography.dividerStyle)
    val strokeStyle = StringResource(BootstrapTypography.strokeStyle)
    val reservedStyle = StringResource(BootstrapTypography.reservedStyle)
    val startStyle = StringResource(BootstrapTypography.startStyle)
    val endStyle = StringResource(BootstrapTypography.endStyle)
    val circleStyle = StringResource(BootstrapTypography.circleStyle)
    val centerStyle = StringResource(BootstrapTypography.centerStyle)
    val trailingStyle = StringResource(BootstrapTypography.trailingStyle)
    val leadingStyle = StringResource(BootstrapTypography.leadingStyle)
    val squareStyle = StringResource(BootstrapTypography.squareStyle)
    val topStyle = StringResource(BootstrapTypography.topStyle)
    val overlineStyle = StringResource(BootstrapTypography.overlineStyle)
    val buttonStyle = StringResource(BootstrapTypography.buttonStyle)
    val chipStyle = StringResource(BootstrapTypography.chipStyle)
    val headlineStyle = StringResource(BootstrapTypography.headlineStyle)
    val bodyStyle = StringResource(BootstrapTypography.bodyStyle)
    val qualifyingLabel = StringResource(BootstrapTypography.qualifyingLabel)
    val ok = StringResource(BootstrapTypography.ok)

    /**
     * Lists all 53 declared fields in declaration order. A field added above but not here will not
     * appear when the container is enumerated.
     */
    override fun values(): List<StringResource> = listOf(
        defaultStyle,
        displayStyle,
        smallStyle,
        infoStyle,
        warningStyle,
        hintStyle,
        errorStyle,
        successStyle,
        captionStyle,
        codeStyle,
        monoStyle,
        radiusStyle,
        footnoteStyle,
        outlineStyle,
        largeStyle,
        mediumStyle,
        italicStyle,
        regularStyle,
        boldStyle,
        milestoneRewardsPointsDialogTitle,
        milestoneRewardsPointsDialogBody,
        milestoneRewardsAlertDialogTitle,
        milestoneRewardsCouponDialogBody,
        linkStyle,
        underlineStyle,
        strikeStyle,
        subtitleStyle,
        milestoneRewardsDialogRedeemSuccessText,
        gapStyle,
        fillStyle,
        bottomStyle,
        roundedStyle,
        glowStyle,
        paddingStyle,
        marginStyle,
        dividerStyle,
        strokeStyle,
        reservedStyle,
        startStyle,
        endStyle,
        circleStyle,
        centerStyle,
        trailingStyle,
        leadingStyle,
        squareStyle,
        topStyle,
        overlineStyle,
        buttonStyle,
        chipStyle,
        headlineStyle,
        bodyStyle,
        qualifyingLabel,
        ok,
    )
}
