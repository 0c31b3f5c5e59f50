/*
 * Wires the Koin definitions for the reservation-change flow and registers the screen that opens
 * it. Most definitions sit in a scope tied to that flow screen. Repositories there are scoped, so
 * each flow scope holds one instance of each and every model in it shares them. Services, the
 * store, the screen models and the special-requests state are factories, built new on each get.
 * Screen models take their ids as get-time parameters, read in the order each lambda destructures
 * them.
 */
package modifyreservation2

import booking.payment.BookingPaymentScreenModel
import booking.payment.BookingPaymentViewModel
import cafe.adriel.voyager.core.registry.screenModule
import cart2.CartApiFallback
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.feature.reservation.modify.ui.edit.dates.ActualEditDatesScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.dates.EditDatesViewModel
import chi.mobile.feature.reservation.modify.ui.edit.guest.ActualEditGuestInfoScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.guest.EditGuestInfoScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.payment.ActualEditPaymentMethodScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.payment.EditPaymentMethodScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.room.ActualEditRoomScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.room.EditRoomScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.rooms.ActualEditRoomsScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.rooms.EditRoomsViewModel
import chi.mobile.feature.reservation.modify.ui.screen.ModifyReservationFlow
import chi.mobile.service.booking.BookingContextService
import clientfile.repo.ClientFileRepository
import app.guestprofile.GuestProfileFlowService
import app.model.Modify
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import app.payment.option.PaymentOption
import app.sharing.PhoneNumberAssistant
import app.sharing.createSmsGateway
import app.provider.ProviderLookupApi
import app.reservation.modify.ActualModifyReservationRepository
import repository.ActualRoomsRepository
import app.reservation.modify.ModifyReservationRepository
import app.reservation.modify.RoomsRepository
import app.reservation.repo.ActualReservationRepository
import app.reservation.repo.ReservationApi
import reservation3.ModifyReservationService
import reservation3.ActualModifyReservationService
import reservation3.ActualLandeVoService
import app.card.CardTokenizer
import com.apollographql.apollo.ApolloClient
import service.RoomsService
import reservation.modify.section.ReservationModifyView
import reservation.modify.section.SpecialRequestsState
import store.ActualReservationStore
import app.reservation3.ReservationStore

/**
 * Koin resolves the definitions in the scope block below only through a scope whose type is
 * ModifyReservationFlow, not through the root scope.
 */
val modifyReservationModule = module {
    // Every definition lives in the scope of the modify reservation flow screen.
    scope<ModifyReservationFlow> {
        // Built once per flow scope and then cached. This lambda reads no parameters, so an id
        // passed with parametersOf never changes which instance comes back, and every store and
        // model below shares it.
        scoped<ModifyReservationRepository> {
            ActualModifyReservationRepository(
                get<ProviderLookupApi>(),
                get<CartApiFallback>(),
                get<GuestProfileFlowService>(),
                get<ClientFileRepository>(),
                get<ReservationApi>(),
                get<ModifyReservationService>()
            )
        }

        // One reservation repository for the whole flow, as in the upcoming-reservation flow.
        scoped<ReservationApi> {
            // Koin matches the three arguments to the constructor's parameter types, so retyping
            // that constructor changes what gets injected here.
            ActualReservationRepository(get(), get(), get())
        }

        scoped<RoomsRepository> {
            // The rooms service is built fresh, but it lives as long as this scoped repository
            // does.
            ActualRoomsRepository(get<RoomsService>())
        }

        // Reads the hotel, dates and rate plan from the booking context at each call.
        factory<RoomsService> {
            ActualLandeVoService(get<ApolloClient>(), get<ProviderLookupApi>(), get<BookingContextService>())
        }

        // The repository sends guest, payment and special-request changes through this; it holds
        // no state, so each get builds a new one.
        factory<ModifyReservationService> {
            ActualModifyReservationService(get<ApolloClient>(), get<CardTokenizer>())
        }

        // The reservation id is the only parameter, so callers must resolve the store with
        // parametersOf(reservationId).
        factory<ReservationStore> { (reservationId: String) ->
            ActualReservationStore(
                reservationId,
                get<ModifyReservationRepository> { parametersOf(reservationId) },
                get<GuestProfileFlowService>(),
                get<PhoneNumberAssistant>(),
                get<BookingContextService>()
            )
        }

        factory<EditGuestInfoScreenModel> { (reservationId: String) ->
            ActualEditGuestInfoScreenModel(
                get<ProviderLookupApi>(),
                get<ModifyReservationRepository> { parametersOf(reservationId) },
                get<PhoneNumberAssistant>()
            )
        }

        factory<EditPaymentMethodScreenModel> { (reservationId: String) ->
            ActualEditPaymentMethodScreenModel(
                get<ModifyReservationRepository> { parametersOf(reservationId) }
            )
        }

        // Parameters are read by position: two Booleans, a PaymentOption, then two Lists, and
        // callers must pass them in that order. Generic types are erased, so positions 3 and 4 are
        // checked only for being Lists, not for what they hold.
        factory<BookingPaymentViewModel> { parameters ->
            BookingPaymentScreenModel(
                parameters.elementAt(0, Boolean::class),
                parameters.elementAt(1, Boolean::class),
                parameters.elementAt(2, PaymentOption::class),
                parameters.elementAt(3, List::class),
                parameters.elementAt(4, List::class),
                get<PaymentCardManager>(),
                get<GuestProfileFlowService>(),
                get<ProviderLookupApi>()
            )
        }

        // Both parameters are Strings, so swapping cart room id and shopping cart id in
        // parametersOf passes the type check and reaches the model reversed.
        factory<EditRoomScreenModel> { (cartRoomId: String, shoppingCartId: String) ->
            ActualEditRoomScreenModel(
                cartRoomId,
                shoppingCartId,
                get<ProviderLookupApi>(),
                get<ModifyReservationRepository>()
            )
        }

        factory<EditRoomsViewModel> {
            ActualEditRoomsScreenModel(
                get<RoomsRepository>(),
                get<BookingContextService>(),
                get<ModifyReservationRepository>()
            )
        }

        factory<EditDatesViewModel> {
            ActualEditDatesScreenModel(
                get<ModifyReservationRepository>(),
                get<BookingContextService>()
            )
        }

        // Each get seeds a separate state with the given text, so two gets in one scope never
        // share edits.
        factory<ReservationModifyView> { (initialValue: String) ->
            SpecialRequestsState(initialValue)
        }
    }

    // The store and the guest info model format phone numbers through this, and the current-stay
    // screen, outside this flow's scope, sends texts with it; each get builds a new, stateless
    // sender.
    factory<PhoneNumberAssistant> { createSmsGateway() }
}

/**
 * Maps a Modify screen key to the flow screen built from its shopping cart id. That screen type is
 * also the scope type of the definitions above.
 */
val screenBlock = screenModule {
    register<Modify> { ModifyReservationFlow(it.shoppingCartId) }
}

val scopeId: String = "modifyReservationScopeId"
