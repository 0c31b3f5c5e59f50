/*
 * Supplies fixed composable lambdas for previewing the booking confirmation header: a row-scoped
 * label for a choice button, read from string resources, and three screen bodies that each hand
 * ConfirmationContent a hard-coded header view state and a no-op rebook callback.
 */
package app.confirmation.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources
import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewState
import chi.feature.confirmation.header.vm.ConfirmationHeaderType

internal object BookingConfirmationHeaderSingletons {
    /**
     * The RowScope receiver lets this lambda go straight into a row-based content slot such as a
     * button's, and stringResource resolves the label during composition, so it follows the
     * current configuration's locale.
     */
    val choiceButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.choice_button_label)
        )
    }

    /**
     * The three previews share the guest's sample fields and differ in header type; only the
     * cancelled one carries a cancellation id.
     */
    private val confirmedContent: @Composable () -> Unit = @Composable {
        // Passing an empty rebookOption means triggering rebook in the preview does nothing.
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                confirmationHeaderType = ConfirmationHeaderType.CONFIRMED,
                firstName = "Robin",
                emailAddress = "robin.tester@mail.example",
                confirmationNumber = "123456"
            ),
            rebookOption = {}
        )
    }

    private val modifiedContent: @Composable () -> Unit = @Composable {
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                confirmationHeaderType = ConfirmationHeaderType.MODIFIED,
                firstName = "Robin",
                emailAddress = "robin.tester@mail.example",
                confirmationNumber = "123456"
            ),
            rebookOption = {}
        )
    }

    private val cancelledContent: @Composable () -> Unit = @Composable {
        // cancellationId is set only in this state; the confirmed and modified states omit the
        // argument entirely.
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                confirmationHeaderType = ConfirmationHeaderType.CANCELLED,
                firstName = "Robin",
                emailAddress = "robin.tester@mail.example",
                confirmationNumber = "123456",
                cancellationId = "9999999"
            ),
            rebookOption = {}
        )
    }
}
