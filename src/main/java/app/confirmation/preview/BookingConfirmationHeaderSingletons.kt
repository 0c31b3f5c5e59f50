package app.confirmation.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources
import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewState
import chi.feature.confirmation.header.vm.ConfirmationHeaderType

/**
 * Each lambda is created once and shared, so every caller gets the same instance.
 */
internal object BookingConfirmationHeaderSingletons {
    /**
     * The label comes from string resources, so it follows the current locale.
     */
    val choiceButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.choice_button_label)
        )
    }

    /**
     * The three previews share identical sample fields and differ only in header type.
     */
    private val confirmedContent: @Composable () -> Unit = @Composable {
        // The empty rebookOption makes the rebook action do nothing in this sample.
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                type = ConfirmationHeaderType.CONFIRMED,
                firstName = "Robin",
                email = "robin.tester@mail.example",
                tripReference = "123456",
                phoneNumber = "9999999"
            ),
            rebookOption = {}
        )
    }

    private val modifiedContent: @Composable () -> Unit = @Composable {
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                type = ConfirmationHeaderType.MODIFIED,
                firstName = "Robin",
                email = "robin.tester@mail.example",
                tripReference = "123456",
                phoneNumber = "9999999"
            ),
            rebookOption = {}
        )
    }

    private val cancelledContent: @Composable () -> Unit = @Composable {
        ConfirmationContent(
            headerViewState = BookingConfirmationHeaderViewState(
                type = ConfirmationHeaderType.CANCELLED,
                firstName = "Robin",
                email = "robin.tester@mail.example",
                tripReference = "123456",
                phoneNumber = "9999999"
            ),
            rebookOption = {}
        )
    }
}
