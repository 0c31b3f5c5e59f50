/*
 * Holds the enrollment section's header icon, header text, tertiary button label, icon, link text
 * and button label as composable lambdas. They are created once with the object, so every read
 * returns the same instance. Each lambda forwards to a private composable that resolves one
 * drawable or string resource and draws it with a Material Icon or Text.
 */
package chi.feature.confirmation.enrollment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resid.DrawableResIds
import app.resid.StringResources

/**
 * Composable lambdas used by the confirmation enrollment section, held as stable references.
 */
internal object EnrollmentSectionSingletons {
    val headerIconLambda: @Composable () -> Unit = { headerIconContent() }
    val headerTextLambda: @Composable () -> Unit = { textContent() }
    /**
     * Has a RowScope receiver so it can fill slots whose content runs in a row, such as button
     * content. The body does not use the receiver.
     */
    val tertiaryButtonLambda: @Composable RowScope.() -> Unit = { tertiaryButtonContent() }
    val iconLambda: @Composable () -> Unit = { iconContent() }
    val textLambda: @Composable () -> Unit = { linkTextContent() }
    val buttonTextLambda: @Composable () -> Unit = { buttonTextContent() }

    @Composable
    private fun headerIconContent() {
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it. The same holds for the icon below.
        Icon(
            painter = painterResource(DrawableResIds.enrollmentHeaderIcon), contentDescription = null
        )
    }

    @Composable
    private fun textContent() {
        Text(stringResource(StringResources.enrollmentHeaderText))
    }

    // The label is resolved and placed in the button row.
    @Composable
    private fun RowScope.tertiaryButtonContent() {
        Text(stringResource(StringResources.enrollmentTertiaryButtonText))
    }

    @Composable
    private fun iconContent() {
        Icon(
            painter = painterResource(DrawableResIds.enrollmentIcon), contentDescription = null
        )
    }

    @Composable
    private fun linkTextContent() {
        Text(stringResource(StringResources.enrollmentLinkText))
    }

    @Composable
    private fun buttonTextContent() {
        Text(stringResource(StringResources.enrollmentButtonText))
    }
}
