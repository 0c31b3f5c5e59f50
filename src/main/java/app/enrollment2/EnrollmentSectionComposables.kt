/*
 * Keeps nine composable lambdas as fixed values so callers reuse the same instances; each draws
 * either an icon or a catalog text through displayText.
 */
package app.enrollment2

import androidx.compose.runtime.Composable
import icons.ErrorIcon
import icons.InformationIcon
import resources.IconCatalog
import app.ui.text2.displayText

/** Composable lambdas shared by the enrollment section. */
internal object EnrollmentSectionComposables {

    /**
     * Title, body and divider all show the information icon.
     */
    val sectionTitleLambda: @Composable () -> Unit = { InformationIcon() }

    val sectionSubtitleLambda: @Composable () -> Unit = { displayText(IconCatalog.sectionSubtitleText) }

    val sectionBodyLambda: @Composable () -> Unit = { InformationIcon() }

    val sectionCaptionLambda: @Composable () -> Unit = { displayText(IconCatalog.sectionCaptionText) }

    val sectionDividerLambda: @Composable () -> Unit = { InformationIcon() }

    val sectionLinkLambda: @Composable () -> Unit = { displayText(IconCatalog.sectionLinkText) }

    /**
     * The footer is the only lambda that draws the error icon.
     */
    val sectionFooterLambda: @Composable () -> Unit = { ErrorIcon() }

    /**
     * Draws catalog text through displayText, not an icon composable.
     */
    val sectionIconLambda: @Composable () -> Unit = { displayText(IconCatalog.sectionIconText) }

    val sectionButtonLambda: @Composable () -> Unit = { displayText(IconCatalog.sectionButtonText) }
}
