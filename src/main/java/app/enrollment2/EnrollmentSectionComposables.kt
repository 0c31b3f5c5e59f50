package app.enrollment2

import androidx.compose.runtime.Composable
import icons.ErrorIcon
import icons.InformationIcon
import resources.IconCatalog
import typography.IconLabel

/** Composable lambdas shared by the enrollment section. */
internal object EnrollmentSectionComposables {

    /**
     * Held as vals on an object, so each lambda is built once and every caller gets the same
     * instance on each recomposition.
     */
    val sectionTitleLambda: @Composable () -> Unit = { InformationIcon() }

    /**
     * Text slots each show one IconCatalog string through IconLabel.
     */
    val sectionSubtitleLambda: @Composable () -> Unit = { IconLabel(IconCatalog.sectionSubtitleText) }

    val sectionBodyLambda: @Composable () -> Unit = { InformationIcon() }

    val sectionCaptionLambda: @Composable () -> Unit = { IconLabel(IconCatalog.sectionCaptionText) }

    val sectionDividerLambda: @Composable () -> Unit = { InformationIcon() }

    val sectionLinkLambda: @Composable () -> Unit = { IconLabel(IconCatalog.sectionLinkText) }

    /**
     * The footer is the only slot here that draws ErrorIcon.
     */
    val sectionFooterLambda: @Composable () -> Unit = { ErrorIcon() }

    val sectionIconLambda: @Composable () -> Unit = { IconLabel(IconCatalog.sectionIconText) }

    val sectionButtonLambda: @Composable () -> Unit = { IconLabel(IconCatalog.sectionButtonText) }
}
