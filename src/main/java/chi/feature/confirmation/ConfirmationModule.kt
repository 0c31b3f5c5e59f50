/*
 * Declares the confirmation feature's view models for Koin. The main and header view models take a
 * value that the caller passes through parametersOf. Their other constructor arguments are
 * resolved from other definitions.
 */
package chi.feature.confirmation

import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewModel
import chi.feature.confirmation.main.vm.BookingConfirmationViewModel
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity
import app.enrollment.ConfirmationEnrollmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val confirmationModule: Module = module {
    // The configuration comes from the parameters given at injection, as in the activity's
    // parametersOf(configuration).
    viewModel { (configuration: BookingConfirmationConfiguration) ->
        BookingConfirmationViewModel(
            configuration,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // A caller must pass the booking type as the injection parameter.
    viewModel { (bookingType: ReservationConfirmationActivity.BookingType) ->
        BookingConfirmationHeaderViewModel(
            get(),
            bookingType
        )
    }

    // Needs no parameters. Both arguments are resolved with get().
    viewModel {
        ConfirmationEnrollmentViewModel(
            get(),
            get()
        )
    }
}
