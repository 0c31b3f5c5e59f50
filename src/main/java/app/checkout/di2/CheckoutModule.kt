package app.checkout.di2

import chi.feature.payment.checkout.BookingPaymentConfiguration
import chi.feature.payment.checkout.BookingPaymentViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin ioc module for the checkout flow
 */
internal val checkoutModule: Module = module {
    /**
     * Defines the [BookingPaymentViewModel] provider.
     *
     * Parameters required:
     *   0 - The [BookingPaymentConfiguration] configuration instance
     */
    viewModel { (bookingConfiguration: BookingPaymentConfiguration) ->
        BookingPaymentViewModel(
            guestDataManager = get(),
            valueDataManager = get(),
            bookingPaymentConfiguration = bookingConfiguration,
            firebaseUtil = get(),
            memberPreferences = get(),
            configPreferences = get()
        )
    }
}
