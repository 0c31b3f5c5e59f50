package unnamed

import app.booking.analytics.ThirdPartyAnalyticsProvider
import booking.ui.ActualBookingButtonSectionScreenModel
import bookingbutton.BookingButtonSectionScreenModel
import cart2.CartApiFallback
import checkout.checkoutDomainModule
import chi.mobile.feature.booking.screen.CheckoutScreen
import chi.mobile.feature.booking.screen.CreateCheckoutScreen
import chi.mobile.feature.booking.screenmodel.ActualCheckoutPropertySectionScreenModel
import chi.mobile.feature.booking.screenmodel.ActualCheckoutScreenModel
import chi.mobile.feature.booking.screenmodel.ActualCreateCheckoutScreenModel
import chi.mobile.feature.booking.screenmodel.ActualSummaryOfChargesScreenModel
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import chi.mobile.feature.booking.screenmodel.BookingScreenModel
import chi.mobile.feature.booking.screenmodel.ContentScreenModel
import chi.mobile.feature.booking.screenmodel.PropertyInfoPanelScreenModel
import chi.mobile.feature.booking.screenmodel.TaxesAndFeesScreenModel
import chi.mobile.feature.booking.screenmodel.TaxesAndFeesScreenModelApi
import chi.mobile.feature.payment.common.PaymentCardManager
import chi.mobile.service.booking.BookingContextService
import app.address.GuestInfoScreenModel
import app.guestprofile.GuestProfileFlowService
import payment.paymentModule
import paymentinfo.ActualPaymentInfoScreenModel
import paymentinfo.PaymentInfoScreenModel
import app.provider.ProviderLookupApi
import repository.ReservationRepository
import route.CheckoutRoute
import app.model.Create
import textlimit.TextLimitState
import textlimit.TextLimitStateHolder
import app.travel.TravelInsuranceScreen

val module: mn0.a_2 = un0.b_2.b(false) { module ->
  with(module) {
    g(paymentModule, checkoutDomainModule)
    // All eight bindings repeat this pattern. Only the key class and the creator change, and each
    // creator's return type must stay equal to the class it is registered under.
    val contentFactory = in0.b_2(
      qn0.d_2.e.a(),
      ContentScreenModel::class,
      null,
      ::createBookingScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, contentFactory)
    val bookingPaymentScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      BookingPaymentScreenModel::class,
      null,
      ::createSearchScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingPaymentScreenModel)
    val bookingPropertyInfoScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      PropertyInfoPanelScreenModel::class,
      null,
      ::createDetailsScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingPropertyInfoScreenModel)
    val bookingGuestInfoScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      GuestInfoScreenModel::class,
      null,
      ::createPaymentScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingGuestInfoScreenModel)
    val bookingPaymentInfoScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      PaymentInfoScreenModel::class,
      null,
      ::createCheckoutScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingPaymentInfoScreenModel)
    val textLimitStateHolder = in0.b_2(
      qn0.d_2.e.a(),
      TextLimitStateHolder::class,
      null,
      ::createConfirmationScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, textLimitStateHolder)
    val bookingButtonSectionScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      BookingButtonSectionScreenModel::class,
      null,
      ::createSummaryScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingButtonSectionScreenModel)
    val bookingScreenModel = in0.b_2(
      qn0.d_2.e.a(),
      BookingScreenModel::class,
      null,
      ::createFareScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, bookingScreenModel)
    // The key is the Api interface, while the creator builds TaxesAndFeesScreenModel, so holders
    // of this binding see only the interface.
    val taxesAndFeesScreenModelApi = in0.b_2(
      qn0.d_2.e.a(),
      TaxesAndFeesScreenModelApi::class,
      null,
      ::createSeatScreenModel,
      in0.d_2.Factory,
      emptyList()
    ).let {
      kn0.a_2(it).also {
        h(it)
      }
    }
    in0.e_2(module, taxesAndFeesScreenModelApi)
  }
}

/**
 * Every dependency is looked up by class and cast with "as". A result of another type, or null,
 * makes the cast throw.
 */
private fun createBookingScreenModel(_scope: sn0.b_2, _params: on0.a_2): ContentScreenModel =
    ActualCreateCheckoutScreenModel(_scope.e(BookingContextService::class, null,
    null) as BookingContextService, _scope.e(CartApiFallback::class, null, null) as
    CartApiFallback, _scope.e(ReservationRepository::class, null, null) as
    ReservationRepository)

private fun createSearchScreenModel(_scope: sn0.b_2, _params: on0.a_2): BookingPaymentScreenModel =
    ActualCheckoutScreenModel(_scope.e(ReservationRepository::class, null, null) as
    ReservationRepository, _scope.e(GuestProfileFlowService::class, null, null) as
    GuestProfileFlowService, _scope.e(ThirdPartyAnalyticsProvider::class, null, null) as
    ThirdPartyAnalyticsProvider)

private fun createDetailsScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    PropertyInfoPanelScreenModel = ActualCheckoutPropertySectionScreenModel(_scope.e(
    ReservationRepository::class, null, null) as ReservationRepository)

private fun createPaymentScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    GuestInfoScreenModel = GuestInfoScreenModel(_scope.e(
    ReservationRepository::class, null, null) as ReservationRepository, _scope.e(
    GuestProfileFlowService::class, null, null) as GuestProfileFlowService, _scope.e(
    ProviderLookupApi::class, null, null) as ProviderLookupApi)

private fun createCheckoutScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    PaymentInfoScreenModel {
  // Dependencies are resolved in this order, then passed in constructor order
  val reservationRepository = _scope.e(ReservationRepository::class, null, null) as
      ReservationRepository
  val guestProfileFlowService = _scope.e(GuestProfileFlowService::class, null, null) as
      GuestProfileFlowService
  val paymentCardManager = _scope.e(PaymentCardManager::class, null, null) as
      PaymentCardManager
  val providerLookupApi = _scope.e(ProviderLookupApi::class, null, null) as ProviderLookupApi
  // The constructor takes the card manager second, ahead of the guest profile service, which is
  // not the order they were resolved in. Keep the arguments in constructor order if either list
  // changes.
  return ActualPaymentInfoScreenModel(reservationRepository, paymentCardManager,
      guestProfileFlowService, providerLookupApi)
}

/**
 * TextLimitState needs nothing from the scope or the parameters. The unused arguments keep this
 * function's shape equal to the other creators, so it can be passed by reference.
 */
private fun createConfirmationScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    TextLimitStateHolder = TextLimitState()

private fun createSummaryScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    BookingButtonSectionScreenModel {
  // The section models are handed over as parameters by the caller
  val paymentInfoScreenModel = _params.a(0, PaymentInfoScreenModel::class) as PaymentInfoScreenModel
  // Indices and classes must match the caller's argument order: 0 payment info, 1 guest info, 2
  // text limit, 3 travel insurance. A mismatch fails the cast.
  val guestInfoScreenModel = _params.a(1, GuestInfoScreenModel::class) as GuestInfoScreenModel
  val textLimitStateHolder = _params.a(2, TextLimitStateHolder::class) as TextLimitStateHolder
  val travelInsuranceScreen = _params.a(3, TravelInsuranceScreen::class) as TravelInsuranceScreen
  // The three scope services come first, then the four caller-supplied models in index order.
  return ActualBookingButtonSectionScreenModel(_scope.e(
      ReservationRepository::class, null, null) as ReservationRepository,
      _scope.e(ProviderLookupApi::class, null, null) as ProviderLookupApi,
      _scope.e(GuestProfileFlowService::class, null, null) as GuestProfileFlowService,
      paymentInfoScreenModel,
      guestInfoScreenModel,
      textLimitStateHolder,
      travelInsuranceScreen)
}

private fun createFareScreenModel(_scope: sn0.b_2, _params: on0.a_2): BookingScreenModel =
    ActualSummaryOfChargesScreenModel(_scope.e(ReservationRepository::class, null, null) as
    ReservationRepository, _scope.e(ProviderLookupApi::class, null, null) as
    ProviderLookupApi)

private fun createSeatScreenModel(_scope: sn0.b_2, _params: on0.a_2):
    TaxesAndFeesScreenModelApi = TaxesAndFeesScreenModel(_scope.e(
    ReservationRepository::class, null, null) as ReservationRepository,
    _scope.e(ProviderLookupApi::class, null, null) as ProviderLookupApi)

/**
 * The unchecked casts widen each typed factory to (Any) -> d6.a_2 so that all of them fit one map.
 */
@Suppress("UNCHECKED_CAST")
val screenModule: (c6.c_2) -> Unit = c6.a_2.a { registry ->
  // Screen factories are stored untyped, keyed by the route class they handle
  val createCheckoutScreenFactory: (Create) -> d6.a_2 = { CreateCheckoutScreen() }
  // The key must be the class of the factory's own parameter, because the widened lambda still
  // expects a Create value.
  registry.b()[Create::class] = createCheckoutScreenFactory as (Any) -> d6.a_2
  val checkoutScreenFactory: (CheckoutRoute) -> d6.a_2 = { CheckoutScreen() }
  // Same rule as above: this entry's key must stay CheckoutRoute to match the lambda's parameter
  // type.
  registry.b()[CheckoutRoute::class] = checkoutScreenFactory as (Any) -> d6.a_2
}
