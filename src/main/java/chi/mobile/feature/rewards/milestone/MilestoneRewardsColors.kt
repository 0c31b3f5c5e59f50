package chi.mobile.feature.rewards.milestone

/**
 * Each entry wraps the BootstrapColors value of the same name. outlineColor stays private to this
 * object.
 */
internal object MilestoneRewardsColors : ze0.e_2<ze0.d_2> {
    private val symbolMap = ze0.g_2()
    val primaryColor = ze0.d_2(BootstrapColors.primaryColor)
    val secondaryColor = ze0.d_2(BootstrapColors.secondaryColor)
    val tertiaryColor = ze0.d_2(BootstrapColors.tertiaryColor)
    val surfaceColor = ze0.d_2(BootstrapColors.surfaceColor)
    val backgroundColor = ze0.d_2(BootstrapColors.backgroundColor)
    private val outlineColor = ze0.d_2(BootstrapColors.outlineColor)
}
