package app.confirmation.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewModel
import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewState
import chi.feature.confirmation.header.vm.ConfirmationHeaderType
import com.drabenix.android.R

/**
 * The top of the booking confirmation: a greeting that follows the header type (booked, changed,
 * cancelled or upcoming), the confirmation number, or the cancellation number for a cancelled
 * stay, the address the details went to, and a share action. Nothing shows until the booking's
 * header state arrives; a missing name, number or address leaves its line out.
 */
@Composable
internal fun BookingConfirmationHeader(
    viewModel: BookingConfirmationHeaderViewModel,
    onShareClick: () -> Unit,
) {
    val state by viewModel.viewState.collectAsState(null)
    state?.let { ConfirmationContent(headerViewState = it, rebookOption = onShareClick) }
}

/** The header for a given state; [rebookOption] runs from its action button. */
@Composable
internal fun ConfirmationContent(
    headerViewState: BookingConfirmationHeaderViewState,
    rebookOption: () -> Unit,
) {
    val header = headerViewState
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val title = when (header.confirmationHeaderType) {
            ConfirmationHeaderType.CANCELLED -> R.string.confirmation_header_cancelled
            ConfirmationHeaderType.MODIFIED -> R.string.confirmation_header_modified
            ConfirmationHeaderType.UPCOMING_STAY -> R.string.confirmation_header_upcoming
            ConfirmationHeaderType.CONFIRMED, null -> R.string.confirmation_header_confirmed
        }
        Text(
            stringResource(title, header.firstName.orEmpty()),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
        )
        if (header.confirmationHeaderType == ConfirmationHeaderType.CANCELLED) {
            header.cancellationId?.takeIf { it.isNotEmpty() }?.let {
                Text(stringResource(R.string.confirmation_header_cancellation_number, it))
            }
        } else {
            header.confirmationNumber?.takeIf { it.isNotEmpty() }?.let {
                Text(stringResource(R.string.confirmation_header_number, it))
            }
        }
        header.emailAddress?.takeIf { it.isNotEmpty() }?.let {
            Text(stringResource(R.string.confirmation_header_email, it), style = MaterialTheme.typography.body2)
        }
        TextButton(onClick = rebookOption) {
            Text(stringResource(R.string.confirmation_header_share))
        }
    }
}
