/*
 * Shows a full-width dialog listing the booking terms from the cart's reservation policy, inside a
 * scaffold whose close icon and outside-dismissal both call onDismissRequest, so the caller
 * decides when to stop showing it. The cancellation section appears only when a policy with
 * cancellation text exists, tinted by whether the booking is cancellable. Two fixed text sections
 * always follow. A guarantee section comes last, only when the policy has a guarantee text.
 */
package app.booking.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.design.modifier.screenPaddingAll
import app.ui.text2.displayText
import booking2.ShoppingCart
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import resources.IconResourceIds
import scaffold.BasicScaffold
import theme.AppTheme
import ui.displaytext.DisplayText

@Composable
public fun TermsOfUseDialog(
    shoppingCart: ShoppingCart,
    onDismissRequest: () -> Unit
) {
    // Read once so every section checks the same value; when it is null, only the two fixed
    // sections render.
    val reservationPolicy = shoppingCart.reservationPolicy
    // Turning off the platform default width lets the scaffold span the full window instead of the
    // narrower standard dialog width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        BasicScaffold(
            title = { DisplayText.factory.resource(IconResourceIds.text2VDismissIconDesc) },
            navigationIcon = { closeNavigationIcon({ onDismissRequest() }) }
        ) {
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The whole cancellation section, heading included, is skipped when the policy or
                // its text is null.
                reservationPolicy?.cancellationPolicyText?.also {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Heading and body use the same color rule: cancellable == true gives
                        // positive, while false or null gives negative.
                        displayText(
                            DisplayText.factory.resource(IconResourceIds.bookingIconLock),
                            color = if (reservationPolicy?.cancellable == true) {
                                AppTheme.colors.positive.content
                            } else {
                                AppTheme.colors.negative.content
                            },
                            style = AppTheme.typography.heading
                        )

                        displayText(
                            it,
                            color = if (reservationPolicy?.cancellable == true) {
                                AppTheme.colors.positive.content
                            } else {
                                AppTheme.colors.negative.content
                            }
                        )
                    }
                }
                // Fixed section, shown whatever the policy holds.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    displayText(
                        DisplayText.factory.resource(IconResourceIds.bookingC),
                        style = AppTheme.typography.heading
                    )
                    displayText(DisplayText.factory.resource(IconResourceIds.bookingCText))
                }
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    displayText(
                        DisplayText.factory.resource(IconResourceIds.bookingIconLock1),
                        style = AppTheme.typography.heading
                    )
                    displayText(DisplayText.factory.resource(IconResourceIds.bookingTermsShadedText1))
                }

                // The guarantee text comes from the policy, while its heading is a fixed resource.
                reservationPolicy?.guaranteePolicy?.also {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                        displayText(
                            DisplayText.factory.resource(IconResourceIds.bookingHRHeader),
                            style = AppTheme.typography.heading
                        )
                        displayText(it)
                    }
                }
            }
        }
    }
}
