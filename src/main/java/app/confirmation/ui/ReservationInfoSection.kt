/*
 * Renders a reservation summary from a ReservationInfoModel as a ribbon header followed by a
 * padded column of details. Guest name, reservation status and payment method always appear, each
 * as a medium-weight label beside its value. The direct-pay charge type and the special requests
 * appear only when the model holds a non-null value for them.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.ui.text2.Text
import chi.feature.confirmation.main.vm.ReservationInfoModel
import resources.R
import ribbon.Ribbon

@Composable
fun ReservationInfoSection(model: ReservationInfoModel) {
    Column {
        // The ribbon sits outside the padded column, so the 16dp padding applies only to the
        // details below it.
        Ribbon(content = ReservationInfoComposables.reservationInfoLambda)

        // The 8dp spacing falls between the children that are actually emitted, so a null optional
        // field adds no empty gap.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    stringResource(R.string.guest_name),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    model.guestName,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    stringResource(R.string.reservation_status),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    model.reservationStatus,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    stringResource(R.string.payment_method),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    model.paymentMethod,
                )
            }
            // The charge type is shown bare, with no label, directly under the payment method row.
            model.directPayChargeType?.let {
                Text(
                    it,
                )
            }
            // Unlike the rows above, the label and the request text are stacked vertically in a
            // nested column.
            model.specialRequests?.also { specialRequests ->
                Column {
                    Text(
                        stringResource(R.string.special_requests),
                        fontWeight = FontWeight.Medium
                    )

                    // The nested column has no spacing of its own, so this 4dp padding is what
                    // separates the text from its label.
                    Text(
                        specialRequests,
                        modifier = Modifier
                            .padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}
