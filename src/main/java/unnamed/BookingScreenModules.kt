/*
 * Wires the booking screens into dependency injection and navigation. The Koin module pulls in the
 * payment and checkout domain modules, then registers each screen-model key class as a factory.
 * Each factory's creator function, defined further down, resolves repositories and services from
 * the scope, and some creators also read positional parameters supplied by the caller. Because
 * every binding is a factory, each lookup builds a new instance. The Voyager screen module
 * separately maps route classes to screen constructors.
 */
package unnamed

import app.booking.analytics.ThirdPartyAnalyticsProvider
import booking.ui.ActualBookingButtonSectionScreenModel
import booking.ui.BookingButtonSectionScreenModel
import cart2.CartApiFallback
import checkout.provider.checkoutModule as checkoutDomainModule
import chi.mobile.feature.booking.rooms.occupancy.ActualRoomOccupancyScreenModel
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyScreenModel
import chi.mobile.feature.booking.screen.CheckoutScreen
import chi.mobile.feature.booking.screen.CreateCheckoutScreen
import chi.mobile.feature.booking.screenmodel.ActualCheckoutPropertySectionScreenModel
import chi.mobile.feature.booking.screenmodel.ActualCheckoutScreenModel
import chi.mobile.feature.booking.screenmodel.ActualCreateCheckoutScreenModel
import chi.mobile.feature.booking.screenmodel.ActualSummaryOfChargesScreenModel
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import chi.mobile.feature.booking.screenmodel.PaymentCardFormState
import chi.mobile.feature.booking.screenmodel.ContentScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoPanelScreenModel
import chi.mobile.feature.booking.screenmodel.TaxesAndFeesScreenModel
import chi.mobile.feature.booking.screenmodel.TaxesAndFeesScreenModelApi
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.service.booking.BookingContextService
import app.address.GuestInfoScreenModel
import app.guestprofile.GuestProfileFlowService
import payment.di.paymentModule
import paymentinfo.ActualPaymentInfoScreenModel
import paymentinfo.PaymentInfoScreenModel
import app.provider.ProviderLookupApi
import repository.ReservationRepository
import roomdetails.ActualRoomDetailsScreenModel
import roomdetails.RoomDetailsScreenModel
import route.CheckoutRoute
import app.model.Create
import textlimit.TextLimitState
import textlimit.TextLimitStateHolder
import app.travel.TravelInsuranceScreen
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule as createScreenModule
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier._q
import org.koin.core.scope.Scope
import org.koin.dsl.module as createModule

/**
 * The false argument leaves createdAtStart off, and the receiver is aliased as module so each
 * KoinDefinition below can be handed it.
 */
val module: Module = createModule(false) { val module = this
  with(module) {
    // Loading this module also loads these two modules.
    includes(paymentModule, checkoutDomainModule)
    // All nine bindings repeat this pattern. Only the key class and the creator change, and each
    // creator's return type must stay equal to the class it is registered under.
    val contentFactory = BeanDefinition(
      _q("_root_"),
      ContentScreenModel::class,
      null,
      ::createBookingScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      // FactoryInstanceFactory runs the creator on every resolution and keeps no instance, so two
      // lookups of ContentScreenModel yield two separate objects.
      FactoryInstanceFactory(it).also {
        // indexPrimaryType files the factory in this module under a key built from
        // ContentScreenModel, the null qualifier and the root scope qualifier, which is what lets
        // a plain get by class find it.
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, contentFactory)
    // This definition is keyed by BookingPaymentScreenModel, and its creator
    // createSearchScreenModel returns an ActualCheckoutScreenModel.
    val bookingPaymentScreenModel = BeanDefinition(
      _q("_root_"),
      BookingPaymentScreenModel::class,
      null,
      ::createSearchScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingPaymentScreenModel)
    // This creator needs only ReservationRepository from the scope.
    val bookingPropertyInfoScreenModel = BeanDefinition(
      _q("_root_"),
      PropertyInfoPanelScreenModel::class,
      null,
      ::createDetailsScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingPropertyInfoScreenModel)
    // Here the key class and the class the creator builds are both GuestInfoScreenModel.
    val bookingGuestInfoScreenModel = BeanDefinition(
      _q("_root_"),
      GuestInfoScreenModel::class,
      null,
      ::createPaymentScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingGuestInfoScreenModel)
    // This creator resolves four scope dependencies, PaymentCardManager among them.
    val bookingPaymentInfoScreenModel = BeanDefinition(
      _q("_root_"),
      PaymentInfoScreenModel::class,
      null,
      ::createCheckoutScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingPaymentInfoScreenModel)
    // Each lookup of this key yields its own TextLimitState, so a caller that needs one shared
    // state must pass it along, as the button section's parameters do.
    val textLimitStateHolder = BeanDefinition(
      _q("_root_"),
      TextLimitStateHolder::class,
      null,
      ::createConfirmationScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, textLimitStateHolder)
    // Its creator reads four positional parameters, so resolving BookingButtonSectionScreenModel
    // without them fails inside the creator.
    val bookingButtonSectionScreenModel = BeanDefinition(
      _q("_root_"),
      BookingButtonSectionScreenModel::class,
      null,
      ::createSummaryScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingButtonSectionScreenModel)
    // This definition is keyed by PaymentCardFormState, and its creator builds an
    // ActualSummaryOfChargesScreenModel.
    val bookingScreenModel = BeanDefinition(
      _q("_root_"),
      PaymentCardFormState::class,
      null,
      ::createFareScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, bookingScreenModel)
    // The key TaxesAndFeesScreenModelApi maps to a TaxesAndFeesScreenModel through
    // createSeatScreenModel.
    val taxesAndFeesScreenModelApi = BeanDefinition(
      _q("_root_"),
      TaxesAndFeesScreenModelApi::class,
      null,
      ::createSeatScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, taxesAndFeesScreenModelApi)
    val roomDetailsScreenModel = BeanDefinition(
      _q("_root_"),
      RoomDetailsScreenModel::class,
      null,
      ::createRoomDetailsScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, roomDetailsScreenModel)
    // Callers must supply one String parameter at index 0 when resolving this key.
    val roomOccupancyScreenModel = BeanDefinition(
      _q("_root_"),
      RoomOccupancyScreenModel::class,
      null,
      ::createRoomOccupancyScreenModel,
      Kind.Factory,
      emptyList()
    ).let {
      FactoryInstanceFactory(it).also {
        indexPrimaryType(it)
      }
    }
    KoinDefinition(module, roomOccupancyScreenModel)
  }
}

/**
 * Each get with a null qualifier and null parameters resolves the unqualified binding for that
 * class and fails if no loaded module provides one. The cast fixes the static type, and the
 * caller's parameters are ignored.
 */
private fun createBookingScreenModel(_scope: Scope, _params: ParametersHolder): ContentScreenModel =
    ActualCreateCheckoutScreenModel(_scope.get(BookingContextService::class, null,
    null) as BookingContextService, _scope.get(CartApiFallback::class, null, null) as
    CartApiFallback, _scope.get(ReservationRepository::class, null, null) as
    ReservationRepository)

/**
 * The scope lookups happen in argument order: repository, then guest profile service, then
 * analytics provider.
 */
private fun createSearchScreenModel(_scope: Scope, _params: ParametersHolder): BookingPaymentScreenModel =
    ActualCheckoutScreenModel(_scope.get(ReservationRepository::class, null, null) as
    ReservationRepository, _scope.get(GuestProfileFlowService::class, null, null) as
    GuestProfileFlowService, _scope.get(ThirdPartyAnalyticsProvider::class, null, null) as
    ThirdPartyAnalyticsProvider)

/**
 * This creator takes a single scope dependency and ignores parameters.
 */
private fun createDetailsScreenModel(_scope: Scope, _params: ParametersHolder):
    PropertyInfoPanelScreenModel = ActualCheckoutPropertySectionScreenModel(_scope.get(
    ReservationRepository::class, null, null) as ReservationRepository)

/**
 * Unlike most creators here, it constructs the key class GuestInfoScreenModel directly.
 */
private fun createPaymentScreenModel(_scope: Scope, _params: ParametersHolder):
    GuestInfoScreenModel = GuestInfoScreenModel(_scope.get(
    ReservationRepository::class, null, null) as ReservationRepository, _scope.get(
    GuestProfileFlowService::class, null, null) as GuestProfileFlowService, _scope.get(
    ProviderLookupApi::class, null, null) as ProviderLookupApi)

private fun createCheckoutScreenModel(_scope: Scope, _params: ParametersHolder):
    PaymentInfoScreenModel {
  // Dependencies are resolved in this order, then passed in constructor order
  val reservationRepository = _scope.get(ReservationRepository::class, null, null) as
      ReservationRepository
  val guestProfileFlowService = _scope.get(GuestProfileFlowService::class, null, null) as
      GuestProfileFlowService
  val paymentCardManager = _scope.get(PaymentCardManager::class, null, null) as
      PaymentCardManager
  val providerLookupApi = _scope.get(ProviderLookupApi::class, null, null) as ProviderLookupApi
  // The card manager goes second in the constructor, ahead of the guest profile service.
  return ActualPaymentInfoScreenModel(reservationRepository, paymentCardManager,
      guestProfileFlowService, providerLookupApi)
}

/**
 * This creator uses neither scope nor parameters, so every resolution yields an independent
 * TextLimitState.
 */
private fun createConfirmationScreenModel(_scope: Scope, _params: ParametersHolder):
    TextLimitStateHolder = TextLimitState()

private fun createSummaryScreenModel(_scope: Scope, _params: ParametersHolder):
    BookingButtonSectionScreenModel {
  // The section models are handed over as parameters by the caller
  val paymentInfoScreenModel = _params.elementAt(0, PaymentInfoScreenModel::class) as PaymentInfoScreenModel
  // For example, resolving with parametersOf(paymentInfo, guestInfo, textLimit, insurance) fills
  // indexes 0 to 3. Passing only three values makes elementAt fail for index 3, and swapping two
  // values fails at the cast.
  val guestInfoScreenModel = _params.elementAt(1, GuestInfoScreenModel::class) as GuestInfoScreenModel
  val textLimitStateHolder = _params.elementAt(2, TextLimitStateHolder::class) as TextLimitStateHolder
  val travelInsuranceScreen = _params.elementAt(3, TravelInsuranceScreen::class) as TravelInsuranceScreen
  // The scope-resolved services come first in the constructor, followed by the four
  // caller-supplied objects in parameter order. This way the button section works on the same
  // instances the caller holds.
  return ActualBookingButtonSectionScreenModel(_scope.get(
      ReservationRepository::class, null, null) as ReservationRepository,
      _scope.get(ProviderLookupApi::class, null, null) as ProviderLookupApi,
      _scope.get(GuestProfileFlowService::class, null, null) as GuestProfileFlowService,
      paymentInfoScreenModel,
      guestInfoScreenModel,
      textLimitStateHolder,
      travelInsuranceScreen)
}

/**
 * This creator builds the summary-of-charges model from the repository and the provider lookup.
 */
private fun createFareScreenModel(_scope: Scope, _params: ParametersHolder): PaymentCardFormState =
    ActualSummaryOfChargesScreenModel(_scope.get(ReservationRepository::class, null, null) as
    ReservationRepository, _scope.get(ProviderLookupApi::class, null, null) as
    ProviderLookupApi)

/**
 * It follows the same two-dependency pattern as the room details creator below.
 */
private fun createSeatScreenModel(_scope: Scope, _params: ParametersHolder):
    TaxesAndFeesScreenModelApi = TaxesAndFeesScreenModel(_scope.get(
    ReservationRepository::class, null, null) as ReservationRepository,
    _scope.get(ProviderLookupApi::class, null, null) as ProviderLookupApi)

/**
 * The repository and provider lookup are resolved from the scope, and parameters are ignored.
 */
private fun createRoomDetailsScreenModel(_scope: Scope, _params: ParametersHolder):
    RoomDetailsScreenModel = ActualRoomDetailsScreenModel(_scope.get(
    ReservationRepository::class, null, null) as ReservationRepository,
    _scope.get(ProviderLookupApi::class, null, null) as ProviderLookupApi)

/**
 * The caller's String goes first in the constructor, followed by two scope lookups. A resolution
 * without parameters fails at elementAt(0).
 */
private fun createRoomOccupancyScreenModel(_scope: Scope, _params: ParametersHolder):
    RoomOccupancyScreenModel = ActualRoomOccupancyScreenModel(
    _params.elementAt(0, String::class) as String,
    _scope.get(ReservationRepository::class, null, null) as ReservationRepository,
    _scope.get(ProviderLookupApi::class, null, null) as ProviderLookupApi)

/**
 * Each typed factory is registered under the route class of its own parameter.
 */
val screenModule: (ScreenRegistry) -> Unit = createScreenModule { val registry = this
  // Screen factories are stored untyped, keyed by the route class they handle
  val createCheckoutScreenFactory: (Create) -> Screen = { CreateCheckoutScreen() }
  // The key is the class of the factory's own parameter, Create.
  registry.register<Create>(createCheckoutScreenFactory)
  // Both screen factories ignore their route argument and build a new screen with no arguments, so
  // route fields do not reach the screen here.
  val checkoutScreenFactory: (CheckoutRoute) -> Screen = { CheckoutScreen() }
  registry.register<CheckoutRoute>(checkoutScreenFactory)
}
