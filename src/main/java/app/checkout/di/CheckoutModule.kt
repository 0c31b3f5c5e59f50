/*
 * Koin module that wires the checkout feature's data managers and view models for dependency
 * injection. The two data managers are declared with single, so Koin builds each one on first
 * request and then hands the same object to every later request in that Koin application, which
 * lets screens share the booking and hotel state they hold. Every view model is declared with
 * factory, so each injection gets a new instance. Factories that take parameters must be given
 * their values through parametersOf, in declared order, or resolution fails.
 */
package app.checkout.di

import app.checkout.guestinfo.GuestInformationViewModel
import app.checkout.viewmodel.CreateCheckoutViewModel
import app.comment.CommentViewModel
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import booking.BookingConfiguration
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
import hotel.datamanager.ActualHotelRepository
import hotel.datamanager.DefaultHotelDataManager
import hotel.datamanager.HotelRepository
import hotel.gallery.PhotoGalleryViewModel
import peltanor.vm.PeltaNorViewModel
import org.koin.dsl.module

val checkoutModule = module {
    // Koin registers this binding under CheckoutDataManager only, so a request for the concrete
    // DefaultBookingDataManager type does not resolve through it. The three get() calls run once,
    // when the instance is first built.
    single<CheckoutDataManager> {
        DefaultBookingDataManager(
            checkoutService = get(),
            reservationService = get(),
            configPreferences = get(),
        )
    }

    // Registered only as HotelDataSource, so requests for the concrete DefaultHotelDataManager
    // type do not resolve through this binding. The one instance is built lazily and then reused.
    single<HotelDataSource> {
        DefaultHotelDataManager(
            hotelService = get(),
            serviceSupport = get(),
        )
    }

    // Starts the checkout for the criteria passed through parametersOf.
    factory { (checkoutCriteria: CheckoutCriteria) ->
        CreateCheckoutViewModel(
            bookingDataManager = get(),
            checkoutCriteria = checkoutCriteria,
        )
    }

    // The legacy screens' LiveData view of the same hotel data.
    single<HotelRepository> { ActualHotelRepository(get()) }

    // Callers must pass the BookingConfiguration through parametersOf, or resolution fails. The child view
    // models below come from factory definitions, so this screen gets its own fresh instances that
    // are not shared with any other injection site.
    factory { (bookingConfiguration: BookingConfiguration) ->
        CheckoutScreenViewModel(
            bookingConfiguration = bookingConfiguration,
            bookingDataManager = get(),
            hotelDataManager = get(),
            guestDataManager = get(),
            staysDataManager = get(),
            configPreferences = get(),
            searchPreferences = get(),
            preferences = get(),
            firebaseUtil = get(),
            brazeDelegate = get(),
            environmentPreferences = get(),
            summaryOfChargesViewModel = get(),
            roomDetailsViewModel = get(),
            guestInformationViewModel = get(),
            paymentInformationViewModel = get(),
            specialRequestsViewModel = get(),
            travelInsuranceViewModel = get(),
        )
    }

    // Each bare get() takes its type from the matching constructor parameter, so the arguments are
    // found by type, not by name or position.
    factory {
        ReservationDetailsViewModel(get(), get())
    }

    // Every injection gets a separate instance, but the data-manager bindings it resolves may be
    // singles and so shared with other screens.
    factory {
        BookingHotelInfoViewModel(
            bookingDataManager = get(),
            hotelDataManager = get(),
        )
    }

    factory {
        SummaryOfChargesViewModel(
            bookingDataManager = get(),
            hotelDataManager = get(),
            firebaseUtil = get(),
        )
    }

    factory {
        RoomDetailsViewModel(
            upsellRepository = get(),
            bookingDataManager = get(),
            firebaseUtil = get(),
        )
    }

    // The Int comes from parametersOf and becomes roomIndex, so two rooms can hold separate
    // instances. For example, parametersOf(1) yields a view model with roomIndex 1. Omitting the
    // value makes resolution fail.
    factory { (pos: Int) ->
        PeltaNorViewModel(
            bookingDataManager = get(),
            hotelDataManager = get(),
            firebaseUtil = get(),
            roomIndex = pos,
        )
    }

    factory {
        GuestInformationViewModel(
            bookingDataManager = get(),
            guestDataManager = get(),
            valueRepository = get(),
            eventBus = get(),
        )
    }

    factory {
        PaymentInformationViewModel(
            bookingDataManager = get(),
            guestDataManager = get(),
            valueDataManager = get(),
            firebaseUtil = get(),
            configPreferences = get(),
            memberPreferences = get(),
        )
    }

    // This view model has no dependencies, and each injection site gets its own instance, so its
    // state is never shared between sites.
    factory { CommentViewModel() }

    factory {
        RateInformationScreenViewModel(
            bookingDataManager = get(),
            firebaseUtil = get(),
        )
    }

    // Like the other view models, this factory builds a new instance on every resolution, and the
    // data-manager dependencies are looked up again each time.
    factory {
        TaxesAndFeesViewModel(
            bookingDataManager = get(),
            hotelDataManager = get(),
            firebaseUtil = get(),
        )
    }

    factory {
        TermsOfUseViewModel(
            bookingDataManager = get(),
            firebaseUtil = get(),
        )
    }

    // The hotel's photo gallery; the hotel id (or null) comes through parametersOf.
    factory { (hotelId: String?) ->
        PhotoGalleryViewModel(
            hotelId = hotelId,
            hotelDataManager = get(),
        )
    }
}
