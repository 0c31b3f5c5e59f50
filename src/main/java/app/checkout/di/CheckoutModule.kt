package app.checkout.di

import app.checkout.guestinfo.GuestInformationViewModel
import app.comment.CommentViewModel
import app.ui4.GuestCardForm
import checkout.paymentinformation.PaymentInformationViewModel
import checkout.summary.SummaryOfChargesViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.datamanager.DefaultBookingDataManager
import chi.feature.checkout.hotelinfo.vm.BookingHotelInfoViewModel
import chi.feature.checkout.roomdetails.vm.RoomDetailsViewModel
import chi.feature.checkout.summaryofcharges.ui.RateInformationScreenViewModel
import chi.feature.checkout.summaryofcharges.ui.TaxesAndFeesViewModel
import chi.feature.checkout.ui.HotelDataSource
import chi.feature.checkout.ui.ReservationDetailsViewModel
import chi.feature.checkout.ui.TermsOfUseViewModel
import chi.feature.checkout.vm.CheckoutScreenViewModel
import hotel.datamanager.DefaultHotelDataManager
import peltanor.vm.PeltaNorViewModel
import org.koin.dsl.module

val checkoutModule = module {
    // Declared single so every view model in this module shares one CheckoutDataManager and sees
    // the same booking state. Changing it to factory would give each view model separate state.
    single<CheckoutDataManager> {
        DefaultBookingDataManager(
            service = get(),
            reservationService = get(),
            configPreferences = get(),
        )
    }

    // Also single, so hotel data loaded through one view model is visible to the others.
    single<HotelDataSource> {
        DefaultHotelDataManager(
            hotelService = get(),
            serviceSupport = get(),
        )
    }

    // Callers must pass a GuestCardForm through parametersOf, or resolution fails. The child view
    // models below come from factory definitions, so this screen gets its own fresh instances that
    // are not shared with any other injection site.
    factory { (sourceGuestCardForm: GuestCardForm) ->
        CheckoutScreenViewModel(
            sourceGuestCardForm = sourceGuestCardForm,
            checkoutDataManager = get(),
            hotelDataSource = get(),
            guestProfileManager = get(),
            reservationRepository = get(),
            configPreferences = get(),
            searchPreferences = get(),
            userPreferences = get(),
            firebaseUtil = get(),
            brazeAnalytics = get(),
            environmentPreferences = get(),
            summaryOfChargesViewModel = get(),
            roomDetailsViewModel = get(),
            guestInformationViewModel = get(),
            paymentInformationViewModel = get(),
            commentViewModel = get(),
            travelInsuranceViewModel = get(),
        )
    }

    // Positional get() calls are resolved by the constructor's parameter types, so reordering
    // those parameters needs no change here.
    factory {
        ReservationDetailsViewModel(get(), get())
    }

    factory {
        BookingHotelInfoViewModel(
            checkoutDataManager = get(),
            hotelDataSource = get(),
        )
    }

    factory {
        SummaryOfChargesViewModel(
            checkoutDataManager = get(),
            hotelDataSource = get(),
            firebaseUtil = get(),
        )
    }

    factory {
        RoomDetailsViewModel(
            upsellRepository = get(),
            checkoutDataManager = get(),
            firebaseUtil = get(),
        )
    }

    // Callers must pass pos as an Int through parametersOf. There is no default, so resolving
    // without it fails.
    factory { (pos: Int) ->
        PeltaNorViewModel(
            checkoutDataManager = get(),
            hotelDataSource = get(),
            firebaseUtil = get(),
            pos = pos,
        )
    }

    factory {
        GuestInformationViewModel(
            checkoutDataManager = get(),
            guestProfileManager = get(),
            valueRepository = get(),
            eventBus = get(),
        )
    }

    factory {
        PaymentInformationViewModel(
            checkoutDataManager = get(),
            guestProfileManager = get(),
            referenceDataRepository = get(),
            firebaseUtil = get(),
            configPreferences = get(),
            memberPreferences = get(),
        )
    }

    factory { CommentViewModel() }

    factory {
        RateInformationScreenViewModel(
            checkoutDataManager = get(),
            firebaseUtil = get(),
        )
    }

    factory {
        TaxesAndFeesViewModel(
            checkoutDataManager = get(),
            hotelDataSource = get(),
            firebaseUtil = get(),
        )
    }

    factory {
        TermsOfUseViewModel(
            checkoutDataManager = get(),
            firebaseUtil = get(),
        )
    }
}
