/*
 * Holds reusable composable lambdas that callers pass as button or section content. Each lambda
 * draws either an ErrorIcon or a single string resource. The RowScope-receiver lambdas fit
 * Row-based button slots.
 */
package brimevex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import common.CommonStrings
import ui.displaytext.DisplayText
import icon.ErrorIcon
import j2.j_2
import strings.Strings
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

internal object BrimeVexComposables {
    val emptyHelpSection: @Composable () -> Unit = {
        ErrorIcon()
    }

    val faqButton: @Composable () -> Unit = {
        displayStringResource(Strings.faqButtonText)
    }

    val contactSupportButton: @Composable () -> Unit = {
        displayStringResource(Strings.contactSupportText)
    }

    /**
     * Shows the same ErrorIcon as emptyHelpSection, with no label.
     */
    val callButton: @Composable () -> Unit = {
        ErrorIcon()
    }

    val chatButton: @Composable () -> Unit = {
        displayStringResource(Strings.chatButtonText)
    }

    val primaryLinkButton: @Composable () -> Unit = {
        displayStringResource(Strings.primaryLinkText)
    }

    val emailSection: @Composable () -> Unit = {
        displayStringResource(Strings.emailSectionText)
    }

    val phoneSection: @Composable () -> Unit = {
        displayStringResource(Strings.phoneSectionText)
    }

    val chatLink: @Composable () -> Unit = {
        displayStringResource(Strings.chatLinkText)
    }

    /**
     * The RowScope receiver lets these lambdas be passed where a button expects Row content.
     */
    val primarySystemButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(CommonStrings.primaryButtonText)
    }

    /**
     * Same as the other labels, but passes an explicit textAlign to displayStringResource.
     */
    val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(
            Strings.tertiaryButtonText,
            textAlign = j_2.b.a()
        )
    }

    /**
     * Wraps the resource in a DisplayText through DisplayText.factory.fromResource and renders it
     * with displayTextSource, instead of calling displayStringResource.
     */
    val systemButtonWithIconContent: @Composable RowScope.() -> Unit = {
        displayTextSource(
            DisplayText.factory.fromResource(Strings.systemButtonText)
        )
    }
}
