/*
 * Seven public composable lambdas each forward to a private renderer, which shows one string from
 * IconResourceIds.instance. Six of them resolve the id with plainStringResource and pass the
 * result to displayText with no style argument. The switch renderer differs: it stacks a title and
 * a subtitle in a Column, and each gets its own style from AppTheme.instance typography. The
 * private renderers run only when a caller invokes a lambda during composition, not when the
 * object is loaded.
 */
package guestinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2

import featurestrings.IconResourceIds

import resources.plainStringResource

import app.ui.text2.displayText

import theme.AppTheme

// Composable lambdas shared by the guest info form.
object GuestInfoFormPreviews {
    val firstLabelPreview: @Composable () -> Unit = { renderFirstLabel() }

    val leadingIconPreview: @Composable () -> Unit = { renderLeadingIcon() }

    val helperTextPreview: @Composable () -> Unit = { renderHelperText() }

    val trailingIconPreview: @Composable () -> Unit = { renderTrailingIcon() }

    /**
     * The RowScope receiver means this lambda can only be invoked inside a RowScope scope; renderSwitch is
     * an extension on RowScope to match.
     */
    val switchPreview: @Composable RowScope.() -> Unit = { renderSwitch() }

    val checkboxPreview: @Composable () -> Unit = { renderCheckbox() }

    val secondaryHintPreview: @Composable () -> Unit = { renderSecondaryHint() }

    @Composable
    private fun renderFirstLabel() {
        // Resolution happens inside composition, so plainStringResource sees the current
        // composition's resources on each call rather than a value captured once.
        displayText(plainStringResource(IconResourceIds.instance.firstLabel()))
    }

    @Composable
    private fun renderSecondaryHint() {
        displayText(plainStringResource(IconResourceIds.instance.secondaryHint()))
    }

    @Composable
    private fun renderCheckbox() {
        displayText(plainStringResource(IconResourceIds.instance.checkboxLabel()))
    }

    @Composable
    private fun RowScope.renderSwitch() {
        // Children of the Column are laid out in call order, so the title is emitted first and
        // sits above the subtitle.
        Column(
            verticalArrangement = k_2.a.k(),
            horizontalAlignment = e_2.a.k(),
        ) {
            displayText(
                plainStringResource(IconResourceIds.instance.switchTitle()),
                style = AppTheme.instance.getTypography().titleStyle()
            )
            displayText(
                plainStringResource(IconResourceIds.instance.switchSubtitle()),
                style = AppTheme.instance.getTypography().subtitleStyle(),
            )
        }
    }

    @Composable
    private fun renderHelperText() {
        displayText(plainStringResource(IconResourceIds.instance.helperText()))
    }

    @Composable
    private fun renderTrailingIcon() {
        displayText(plainStringResource(IconResourceIds.instance.trailingIconLabel()))
    }

    @Composable
    private fun renderLeadingIcon() {
        displayText(plainStringResource(IconResourceIds.instance.leadingIconLabel()))
    }
}
