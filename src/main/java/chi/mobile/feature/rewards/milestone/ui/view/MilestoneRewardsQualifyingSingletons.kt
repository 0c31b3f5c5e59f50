/*
 * Holds composable content lambdas as members of an object, so each lambda is created once and
 * every access returns the same instance. Two of them take a RowScope receiver so they can fill
 * row-based content slots.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import icons.InformationIcon
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource

internal object MilestoneRewardsQualifyingSingletons {
    /**
     * Shows only the tertiary action label text, with no icon.
     */
    val TertiaryButtonPreview: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(PropertyKeys.TERTIARY_ACTION_LABEL)
        }
    val QualifyingPreview: @Composable () -> Unit =
        @Composable {
            InformationIcon()
        }

    /**
     * Same body as TertiaryButtonPreview, but a separate lambda instance.
     */
    val TertiaryButtonPreviewAlt: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(PropertyKeys.TERTIARY_ACTION_LABEL)
        }
    val QualifyingPreviewAlt: @Composable () -> Unit =
        @Composable {
            InformationIcon()
        }
}
