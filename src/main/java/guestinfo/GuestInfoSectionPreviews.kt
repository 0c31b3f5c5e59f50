/*
 * Five public composable lambdas each delegate to a private renderer, using one of two text paths.
 * The body, the subtitle and the tertiary button wrap an id with resourceText and hand it to
 * displayTextSource. The title and the primary button resolve an id through plainStringResource
 * and call displayText. The tertiary button label comes from CommonResourceIds, and every other
 * label comes from IconResourceIds.
 */
package guestinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import commonstrings.CommonResourceIds

import featurestrings.IconResourceIds

import resources.plainStringResource

import app.ui.text2.displayText
import app.ui.text2.displayTextSource

import displaytext.resourceText

// Composable lambdas shared by the guest info section.
object GuestInfoSectionPreviews {

    /**
     * Only the two button lambdas take a RowScope receiver; the rest can be invoked anywhere
     * composable.
     */
    val sectionTitlePreview: @Composable () -> Unit = { renderSectionTitle() }

    val tertiaryButtonPreview: @Composable RowScope.() -> Unit = { renderTertiaryButton() }

    val sectionSubtitlePreview: @Composable () -> Unit = { renderSectionSubtitle() }

    val sectionBodyPreview: @Composable () -> Unit = { renderSectionBody() }

    /**
     * This lambda takes a RowScope receiver because renderPrimaryButton is declared as a RowScope
     * extension.
     */
    val primaryButtonPreview: @Composable RowScope.() -> Unit = { renderPrimaryButton() }


    @Composable
    private fun renderSectionBody() {
        displayTextSource(resourceText(IconResourceIds.instance.sectionBody()))
    }

    @Composable
    private fun renderSectionTitle() {
        displayText(plainStringResource(IconResourceIds.instance.sectionTitle()))
    }

    @Composable
    private fun RowScope.renderTertiaryButton() {
        // resourceText passes the id itself to displayTextSource, with no resolved string in
        // between.
        displayTextSource(resourceText(CommonResourceIds.instance.tertiaryButtonLabel()))
    }

    @Composable
    private fun renderSectionSubtitle() {
        displayTextSource(resourceText(IconResourceIds.instance.sectionSubtitle()))
    }

    @Composable
    private fun RowScope.renderPrimaryButton() {
        displayText(plainStringResource(IconResourceIds.instance.primaryButtonLabel()))
    }
}
