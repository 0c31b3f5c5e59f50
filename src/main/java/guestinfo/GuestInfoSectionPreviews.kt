package guestinfo

import androidx.compose.foundation.layout.p3_2
import androidx.compose.runtime.Composable

import commonstrings.CommonResourceIds

import featurestrings.IconResourceIds

import stringresources.plainStringResource

import text.displayText
import text.displayTextSource

import textsource.resourceText

// Composable lambdas shared by the guest info section.
object GuestInfoSectionPreviews {

    /**
     * Only the two button lambdas take a p3_2 receiver; the rest can be invoked anywhere
     * composable.
     */
    val sectionTitlePreview: @Composable () -> Unit = { renderSectionTitle() }

    val tertiaryButtonPreview: @Composable p3_2.() -> Unit = { renderTertiaryButton() }

    val sectionSubtitlePreview: @Composable () -> Unit = { renderSectionSubtitle() }

    val sectionBodyPreview: @Composable () -> Unit = { renderSectionBody() }

    val primaryButtonPreview: @Composable p3_2.() -> Unit = { renderPrimaryButton() }


    @Composable
    private fun renderSectionBody() {
        // This passes a text source instead of a resolved string, leaving resolution to
        // displayTextSource.
        displayTextSource(resourceText(IconResourceIds.instance.sectionBody()))
    }

    @Composable
    private fun renderSectionTitle() {
        displayText(plainStringResource(IconResourceIds.instance.sectionTitle()))
    }

    @Composable
    private fun p3_2.renderTertiaryButton() {
        // This label comes from CommonResourceIds, not IconResourceIds like the others.
        displayTextSource(resourceText(CommonResourceIds.instance.tertiaryButtonLabel()))
    }

    @Composable
    private fun renderSectionSubtitle() {
        displayTextSource(resourceText(IconResourceIds.instance.sectionSubtitle()))
    }

    @Composable
    private fun p3_2.renderPrimaryButton() {
        displayText(plainStringResource(IconResourceIds.instance.primaryButtonLabel()))
    }
}
