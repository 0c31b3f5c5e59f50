/*
 * Renders the result area of an enrollment screen from a ready state. EnrollmentResultSection
 * reads the enrollment result and picks one of five layouts, handing each the loyalty number,
 * guest name or email from the state plus one of the caller's callbacks. The success and failure
 * layouts open with a welcome block. The two duplicate-account layouts open with a stay-added
 * message. The isResending flag reaches only the layouts whose alert offers a resend action, where
 * it swaps the action text, and the error layout routes its tap to the ambient action handler
 * instead of a caller callback.
 */
package app.enrollment2

import actions.Action.OpenUrl
import resources.painterResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.design.modifier.screenPadding
import app.ui.text2.displayTextSource
import app.ui.text2.displayText
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ThemeTokens
import resources.IconCatalog
import ia.ChoiceTheme
import ui.displaytext.DisplayText
import displaytext.resourceText

// Support line dialed from the enrollment error alert.
private val supportCallUri = OpenUrl(url = "tel:+15555550100")

/**
 * Stacks the stay-added message above a check-email alert with 8dp gaps and zero horizontal screen
 * padding; onClick fires when the alert's action text is tapped, and isResending chooses that
 * text.
 */
@Composable
fun DuplicateAccountResendEmail(
    loyaltyNumber: DisplayText,
    email: DisplayText,
    onClick: () -> Unit,
    isResending: Boolean
) {
    Column(
        modifier = Modifier.screenPadding(horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StayAddedMessage(loyaltyNumber)
        // The email is passed explicitly, so CheckEmailAlert's NoneDisplayText default is not used
        // on this path.
        CheckEmailAlert(
            email = email,
            isResending = isResending,
            onClick = onClick
        )
    }
}

@Composable
fun DuplicateAccountSignIn(
    loyaltyNumber: DisplayText,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.screenPadding(horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StayAddedMessage(loyaltyNumber)
        // The label is built from a resource here rather than inside SignInButton, so the button
        // stays reusable with any DisplayText.
        SignInButton(
            onClick = onClick,
            text = resourceText(
                resource = IconCatalog.signInText,
            )
        )
    }
}

/**
 * Only this layout passes error colors to the alert box, and it wraps the box in a centering Box
 * rather than a spaced Column, since there is a single child.
 */
@Composable
fun EnrollmentError(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.screenPadding(horizontal = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        ChoiceAlertBox(
            colors = ChoiceAlertBoxDefaults.errorColors(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            ChoiceAlert(
                modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                title = {
                    displayText(text = IconCatalog.errorTitle)
                },
                subtitle = {
                    displayText(text = IconCatalog.errorSubtitle)
                },
                content = {
                    displayText(text = IconCatalog.errorBody)
                },
                actions = {
                    displayText(
                        text = IconCatalog.errorButtonText,
                        modifier = Modifier.clickable(onClick = onClick),
                        textDecoration = TextDecoration.None,
                    )
                },
            )
        }
    }
}

/**
 * Same structure as EnrollmentSuccess but with default alert colors and no subtitle, and its
 * action is wired by the caller to account setup rather than resending.
 */
@Composable
fun EnrollmentFailure(
    name: DisplayText,
    loyaltyNumber: DisplayText,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.screenPadding(horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        EnrollmentWelcomeMessage(
            loyaltyNumber = loyaltyNumber,
            name = name,
        )
        ChoiceAlertBox(
            modifier = Modifier.fillMaxWidth(),
        ) {
            ChoiceAlert(
                modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                title = {
                    displayText(text = IconCatalog.failureTitle)
                },
                content = {
                    displayText(text = IconCatalog.failureBody)
                },
                actions = {
                    displayText(
                        text = IconCatalog.failureButtonText,
                        modifier = Modifier.clickable(onClick = onClick),
                        textDecoration = TextDecoration.None,
                    )
                },
            )
        }
    }
}


@Composable
internal fun EnrollmentResultSection(
    state: EnrollmentState.Ready,
    isResending: Boolean,
    onSignIn: () -> Unit,
    onResendEmail: () -> Unit,
    onSetupAccount: () -> Unit,
) {
    // The CompositionLocal must be read during composition; the ERROR branch's click lambda runs
    // later outside composition, so it captures this value instead of reading current itself.
    val actionHandler = LocalActionHandler.current

    when (state.enrollmentResult) {
        EnrollmentResult.DUPLICATE_SIGN_IN -> DuplicateAccountSignIn(
            loyaltyNumber = state.loyaltyNumber,
            onClick = onSignIn
        )

        EnrollmentResult.DUPLICATE_RESEND_EMAIL -> DuplicateAccountResendEmail(
            loyaltyNumber = state.loyaltyNumber,
            email = state.guestEmail,
            onClick = onResendEmail,
            isResending = isResending
        )

        // The success alert's action resends the email, so it shares onResendEmail and isResending
        // with the duplicate resend layout.
        EnrollmentResult.SUCCESS -> EnrollmentSuccess(
            email = state.guestEmail,
            isResending = isResending,
            name = state.guestFullName,
            loyaltyNumber = state.loyaltyNumber,
            onClick = onResendEmail
        )

        EnrollmentResult.FAILURE -> EnrollmentFailure(
            name = state.guestFullName,
            loyaltyNumber = state.loyaltyNumber,
            onClick = onSetupAccount
        )

        // The trailing lambda is the error alert's onClick; each tap dispatches the same
        // support-call action through the handler.
        EnrollmentResult.ERROR -> EnrollmentError {
            actionHandler.handleAction(action = supportCallUri)
        }
    }
}

@Composable
fun EnrollmentSuccess(
    email: DisplayText,
    isResending: Boolean,
    name: DisplayText,
    loyaltyNumber: DisplayText,
    onClick: () -> Unit,
) {
    // For example, isResending true gives checkEmailResentText and false gives checkEmailText. The
    // value is read again on every recomposition, so the label follows the caller's flag.
    val buttonText =
        if (isResending) IconCatalog.checkEmailResentText else IconCatalog.checkEmailText
    Column(
        modifier = Modifier.screenPadding(horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        EnrollmentWelcomeMessage(
            loyaltyNumber = loyaltyNumber,
            name = name,
        )
        ChoiceAlertBox(
            modifier = Modifier.fillMaxWidth(),
        ) {
            ChoiceAlert(
                modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                title = {
                    displayText(text = IconCatalog.successTitle)
                },
                subtitle = {
                    displayText(text = IconCatalog.successSubtitle)
                },
                content = {
                    displayTextSource(
                        text = resourceText(
                            resource = IconCatalog.checkEmailLabel,
                            email,
                        )
                    )
                },
                actions = {
                    displayText(
                        text = buttonText,
                        modifier = Modifier.clickable(onClick = onClick),
                        textDecoration = TextDecoration.None,
                    )
                },
            )
        }
    }
}

/**
 * Has no container of its own: the title is emitted straight into the caller's layout, so in the
 * callers' Columns it takes its own 8dp-spaced slot, while the name and loyalty-number lines are
 * grouped in an unspaced inner Column.
 */
@Composable
private fun EnrollmentWelcomeMessage(
    loyaltyNumber: DisplayText,
    name: DisplayText,
) {
    displayTextSource(
        text = DisplayText.fromResource(IconCatalog.welcomeTitle),
        style = ChoiceTheme.typography.titleStyle,
    )
    Column(
        modifier = Modifier,
    ) {
        displayTextSource(
            text = name,
            style = ChoiceTheme.typography.bodyStyle,
        )
        displayTextSource(
            text = DisplayText.fromResource(IconCatalog.loyaltyNumberLabel, loyaltyNumber),
            style = ChoiceTheme.typography.bodyStyle,
        )
    }

}

/**
 * Shows the text followed by an icon inside a secondary system button; the icon has a null content
 * description, so accessibility services announce only the text.
 */
@Composable
private fun SignInButton(
    onClick: () -> Unit,
    text: DisplayText,
) {
    ChoiceSecondarySystemButton(
        onClick = onClick,
        content = {
            displayTextSource(text = text)
            Icon(
                painter = painterResource(ThemeTokens.signInIcon),
                contentDescription = null,
            )
        },
    )
}


/**
 * Public and used by both duplicate-account layouts: a label-styled line with the loyalty number
 * formatted into stayAddedLabel, then the fixed stayAddedNote, spaced 8dp apart.
 */
@Composable
fun StayAddedMessage(loyaltyNumber: DisplayText) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        displayTextSource(
            text = resourceText(
                resource = IconCatalog.stayAddedLabel,
                loyaltyNumber,
            ),
            style = ChoiceTheme.typography.labelStyle,
        )
        displayText(
            text = IconCatalog.stayAddedNote,
        )
    }
}


/**
 * The email defaults to NoneDisplayText when omitted; the only shown caller always passes one.
 */
@Composable
private fun CheckEmailAlert(
    email: DisplayText = DisplayText.NoneDisplayText,
    isResending: Boolean,
    onClick: () -> Unit,
) {
    // Chosen the same way as in EnrollmentSuccess, so both resend actions switch to the resent
    // wording together when isResending is true.
    val buttonText =
        if (isResending) IconCatalog.checkEmailResentText else IconCatalog.checkEmailText

    ChoiceAlertBox(
        modifier = Modifier.fillMaxWidth(),
    ) {
        ChoiceAlert(
            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
            title = {
                displayText(text = IconCatalog.checkEmailTitle)
            },
            subtitle = {
                displayText(text = IconCatalog.checkEmailSubtitle)
            },
            content = {
                displayTextSource(
                    text = resourceText(
                        resource = IconCatalog.checkEmailLabel,
                        email,
                    ),
                )
            },
            actions = {
                displayText(
                    text = buttonText,
                    modifier = Modifier.clickable(onClick = onClick),
                    textDecoration = TextDecoration.None,
                )
            },
        )
    }
}
