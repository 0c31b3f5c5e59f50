/*
 * Holds three parameterless composable lambdas, for the top bar, form title and footer. Each
 * renders one ReservationKeys string through displayStringResource and reads no screen state.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import androidx.compose.runtime.Composable
import modifyreservation2.ReservationKeys
import app.ui.text2.displayStringResource

internal object GuestComposables {
    val lambdaTopBar: @Composable () -> Unit = @Composable {
        displayStringResource(stringResource = ReservationKeys.topBarTitle())
    }

    val lambdaForm: @Composable () -> Unit = @Composable {
        displayStringResource(stringResource = ReservationKeys.formTitle())
    }

    val lambdaFooter: @Composable () -> Unit = @Composable {
        displayStringResource(stringResource = ReservationKeys.footerLabel())
    }
}
