package ia

import androidx.compose.ui.unit.Dp
import choice.theme.spacing.ChoiceSpacing

/**
 * The theme's spacing under the names of the older dimension tokens; every value reads the
 * [spacing] scale, so the two never disagree.
 */
class ChoiceDimens(private val spacing: ChoiceSpacing) {
    val spacingSmall: Dp get() = spacing.small
    val spacingMedium: Dp get() = spacing.medium
    val spacingLarge: Dp get() = spacing.large
    val spacingExtraLarge: Dp get() = spacing.xxLarge
    val iconSpacing: Dp get() = spacing.iconPadding
    val medium: Dp get() = spacing.medium
    val horizontalPadding: Dp get() = spacing.horizontalPadding
    val verticalPadding: Dp get() = spacing.small
    val itemSpacing: Dp get() = spacing.itemSpacing
    val labelSpacing: Dp get() = spacing.xSmall
    val rangeBadgeHeight: Dp get() = spacing.large
    val rangeBadgeMinWidth: Dp get() = spacing.xxLarge
    val cardPadding: Dp get() = spacing.cardPadding
    val sectionHeaderMinHeight: Dp get() = spacing.xxLarge
    val sectionMinWidth: Dp get() = spacing.xxLarge
    val buttonSpacing: Dp get() = spacing.medium
}
