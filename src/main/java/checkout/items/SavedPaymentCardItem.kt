/*
 * Renders one saved payment card as a selectable radio row with a card summary, an animated edit
 * button, an optional error line and, for the selected card, a security-code field. The caller
 * owns all state: the composable reads the card and flags and reports taps through
 * onRequestSelected and onRequestEdit. The security-code field reads its status from
 * SecurityCodeState and asks it to show validation.
 */
package checkout.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceOutlinedTextFieldState
import chi.feature.base.ui.ChoiceRadioButton
import app.ui.text2.Text
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import ui.displaytext.DisplayText
import androidx.compose.ui.text.input.KeyboardType
import app.payment3.PaymentCardSummary
import paymentcard.mask
import app.resid.StringResources
import app.resources4.FormattedText

internal val savedPaymentCardLabel: @Composable () -> Unit = {
    Text(text = DisplayText.of(FormattedText(StringResources.savedPaymentCardLabel)))
}

@Composable
fun SavedPaymentCardItem(
    paymentCard: PaymentCard,
    securityCodeState: SecurityCodeState?,
    isSelected: Boolean,
    isHighlighted: Boolean,
    isEditing: Boolean,
    showSummary: Boolean,
    onRequestSelected: () -> Unit,
    onRequestEdit: () -> Unit,
    errorMessage: DisplayText? = null
) {
    Column {
        // isSelected drives both the radio state here and, further down, whether the security-code
        // field is shown.
        ChoiceRadioButton(
            selected = isSelected,
            onClick = { onRequestSelected() },
        ) {
            Column {
                // Highlighted cards keep the surrounding content color, others use the secondary
                // (medium-emphasis) one
                val contentColor = if (isHighlighted) LocalContentColor.current else LocalContentColor.current.copy(alpha = ContentAlpha.medium)
                // The summary and error text inherit this color, but the edit icon sets its own
                // onSurface tint, so dimming never applies to it.
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the summary all row width the edit button leaves, so
                        // the summary widens when the button is hidden.
                        PaymentCardSummary(
                            paymentCard = paymentCard,
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .weight(1f)
                        )

                        // The edit button shows only when showSummary is true and the card is not
                        // being edited, scaling in and out as either flag changes.
                        AnimatedVisibility(
                            visible = showSummary && !isEditing,
                            enter = scaleIn(),
                            exit = scaleOut()
                        ) {
                            // For a card number ending 1234, the description uses
                            // editCardWithNumber with mask applied to "1234"; a null number falls
                            // back to the plain editCard text.
                            val description = paymentCard.creditCardNumber
                                ?.let { stringResource(StringResources.editCardWithNumber, it.takeLast(4).mask()) }
                                ?: stringResource(StringResources.editCard)
                            IconButton(onClick = onRequestEdit) {
                                Icon(
                                    imageVector = Icons.Default.Edit,
                                    contentDescription = description,
                                    tint = MaterialTheme.colors.onSurface
                                )
                            }
                        }
                    }

                    // A null errorMessage renders nothing; otherwise it appears under the summary
                    // row in caption style.
                    errorMessage?.let { Text(text = it, style = MaterialTheme.typography.caption) }

                    if (securityCodeState != null) {
                        // The field is composed only when a security-code state exists and this
                        // card is selected, so unselected cards never show it.
                        if (isSelected) {
                            // Leaving the field turns on validation display for the security
                            // code.
                            ChoiceOutlinedTextFieldState(
                                state = securityCodeState.getSecurityCodeStatus(),
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .testTag("SecurityCode"),
                                label = { Text(text = stringResource(StringResources.securityCodeLabel)) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                onFocusChanged = {
                                    securityCodeState.showValidation(
                                        SecurityCodeState.SecurityCodeField.SecurityCode
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
