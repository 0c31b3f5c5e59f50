/*
 * Builds one OkHttp client and one Retrofit instance in its constructor, then hands out API
 * services. Each service is created from that Retrofit on first request and reused afterwards.
 * Every request passes the interceptors added in init, in the order added, and is decoded with the
 * Gson set up by createGson. Some services are built from others through the getters, so one first
 * request can create several objects, and a few dependencies come from Koin at that moment. The
 * companion exposes the same Gson setup for use outside Retrofit.
 */
package app.booking.api

import app.account.CurrencyCache
import app.account.LoginCriteriaSource
import app.gson.CollectionTypeAdapterFactory
import app.gson.CurrencyTypeAdapter
import app.gson.DateTimeTypeAdapter
import app.gson.DurationTypeAdapter
import app.gson.EnumTypeAdapter
import app.gson.LocalDateTimeTypeAdapter
import app.gson.LocalDateTypeAdapter
import app.gson.LocalTimeTypeAdapter
import app.gson.RatePlanTypeAdapter
import app.network.interceptor.HeaderInterceptor
import app.network2.ItemListFetcher
import app.payment.params.CardTokenizer
import app.provider.ProviderLookupApi
import app.reservation2.ReservationFlowService
import banner.BannerService
import chi.mobile.environment.Environment
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor
import com.drabenix.androiddata.service.interceptor.MFAChallengeInterceptor
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.enums.AddressType
import com.drabenix.androiddata.service.webapi.model.enums.Brand
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.HotelSectionType
import com.drabenix.androiddata.service.webapi.model.enums.LocationOptions
import com.drabenix.androiddata.service.webapi.model.enums.RateType
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.enums.SortOrder
import com.drabenix.androiddata.service.webapi.model.enums.SupportedCurrency
import com.drabenix.androiddata.service.webapi.model.enums.SupportedLanguage
import com.drabenix.androidcommon.util.EnvironmentUrls
import com.drabenix.support.botman.interceptor.SecurityInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.internal.ConstructorConstructor
import firebase.FirebaseInterceptor
import retrofit2.Retrofit
import mfa2.ChallengeResolver
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import retrofit2.converter.gson.GsonConverterFactory
import security.sensor.SensorDataProvider
import servicecall.ServiceCallAdapterFactory
import upsell3.UpsellApi
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import java.net.CookieHandler
import java.net.CookieStore
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.koin.java.KoinJavaComponent

/**
 * A container for api services. Encapsulates all required setup (eg. http configuration).
 */
class ServiceLocator(
  env: Environment, cookieStore: CookieStore,
  credentialsProvider: LoginCriteriaSource, firebaseUtil: FirebaseUtil, firebaseCrashlytics: FirebaseCrashlytics,
  private val lanvoTroInterceptor: Interceptor?, private val appVersion: String, private val mfaChallengeIssuer: ChallengeResolver?
) : ServiceProvider, KoinComponent {

  /**
   * The base URL is derived from env once, in init, so a different environment needs a new
   * ServiceLocator, which ServiceRegistry.configure arranges by dropping its instance.
   */
  private val environment: Environment = env
  private val cookieStore: CookieStore
  private val credentialsProvider: LoginCriteriaSource
  private val firebaseUtil: FirebaseUtil
  private val crashlytics: FirebaseCrashlytics
  /**
   * Shared with setLoggingEnabled, which changes its level on the live client.
   * HttpLoggingInterceptor starts at Level.NONE, so nothing is logged until logging is enabled.
   */
  private val loggingInterceptor: HttpLoggingInterceptor
  private val httpClient: OkHttpClient
  private lateinit var retrofit: Retrofit

  init {
    this.loggingInterceptor = HttpLoggingInterceptor()
    this.cookieStore = cookieStore
    this.credentialsProvider = credentialsProvider
    this.firebaseUtil = firebaseUtil
    this.crashlytics = firebaseCrashlytics
    val baseUrl = EnvironmentUrls.getBaseUrl(env)
    // %1s and %2s are minimum field widths, not argument positions, so longer values pass
    // unchanged: an http.agent of Dalvik/2.1.0 and version 5.4.0 give Dalvik/2.1.0 Choice/5.4.0.
    val userAgent = String.format("%1s Choice/%2s", System.getProperty("http.agent"), appVersion)
    // One Gson serves both the MFA interceptor and the Retrofit converter, so both decode JSON
    // with the same type adapters.
    val gson = createGson().create()

    // Read and connect timeouts are 60 seconds each, and the write timeout keeps OkHttp's default.
    // OkHttp may retry a request on its own after a connection failure.
    val builder = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)

    // share the cookies of the default CookieHandler with the http client
    val cookieHandler = CookieHandler.getDefault()
    // With no default handler installed, no cookie jar is set and OkHttp keeps its default of
    // storing no cookies. The separate cookieStore still reaches HeaderInterceptor.
    if (cookieHandler != null) {
      builder.cookieJar(JavaNetCookieJar(cookieHandler))
    }

    // Application interceptors run in the order added, so this one sees each outgoing request
    // first.
    builder.addInterceptor(FirebaseInterceptor(firebaseUtil))

    builder.addInterceptor(HeaderInterceptor(userAgent, appVersion, this.cookieStore, credentialsProvider))

    // A network interceptor runs after all application interceptors, once a connection is chosen,
    // and sees each redirect or retry separately. When it is null, nothing is installed.
    if (lanvoTroInterceptor != null) {
      builder.addNetworkInterceptor(lanvoTroInterceptor)
    }

    // Receives this locator itself, while the locator is still being constructed.
    val authInterceptor = AuthorizationInterceptor(credentialsProvider, this)
    val mfaChallengeInterceptor = MFAChallengeInterceptor(gson, mfaChallengeIssuer)
    val securityInterceptor = SecurityInterceptor(false, SensorDataProvider(), firebaseCrashlytics)

    builder.addInterceptor(authInterceptor)
    builder.addInterceptor(mfaChallengeInterceptor)
    builder.addInterceptor(securityInterceptor)
    // Added last among the application interceptors, so the logged request includes the changes
    // made by every interceptor above.
    builder.addInterceptor(this.loggingInterceptor)

    this.httpClient = builder.build()
    // This can only happen after build(), because the client handed over already contains this
    // same interceptor.
    authInterceptor.setHttpClient(this.httpClient)

    // Retrofit resolves relative endpoint paths such as webapi/client-file/{clientFileId} against
    // this base and rejects a base URL whose path lacks a trailing slash.
    // ServiceCallAdapterFactory lets API methods return ServiceCall.
    this.retrofit = Retrofit.Builder()
        .baseUrl(String.format("%s", baseUrl))
        .addCallAdapterFactory(ServiceCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(this.httpClient)
        .build()
  }

  /**
   * Kotlin lazy synchronizes its first initialization by default, so concurrent first requests
   * still build a single instance of each service.
   */
  private val authService: Lazy<BannerService> = lazy { createAuthService(this) }

  @OptIn(KoinInternalApi::class)
  private fun createAuthService(locator: ServiceLocator): BannerService {
    // resolve from the component's own scope, or from the root scope when it has none
    val component: KoinComponent = locator
    // ServiceLocator implements KoinComponent but not KoinScopeComponent, so the root scope is
    // always used here. Koin fails the lookup if ItemListFetcher has no definition.
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    val itemListFetcher: ItemListFetcher = scope.get(ItemListFetcher::class, null, null)
    return BannerService(itemListFetcher)
  }

  private val benefitCodeService: Lazy<BenefitCodeService> = lazy { createBenefitCodeService(this) }

  private fun createBenefitCodeService(locator: ServiceLocator): BenefitCodeService {
    // Each create method makes one Retrofit proxy for its interface, and the surrounding lazy
    // keeps that proxy for the locator's lifetime.
    val api = locator.retrofit.create(BenefitCodeService.BenefitCodeApi::class.java)
    return BenefitCodeService(api)
  }

  private val brandInfoService: Lazy<BrandInfoService> = lazy { createBrandInfoService(this) }

  private fun createBrandInfoService(locator: ServiceLocator): BrandInfoService {
    // Goes through getValueService, so the first BrandInfoService request also builds the
    // ValueService if nothing has requested it yet.
    return BrandInfoService(locator.getValueService())
  }

  private val memberService = lazy { createMemberService(this) }

  private fun createMemberService(locator: ServiceLocator): CheckoutService {
    val api = locator.retrofit.create(CheckoutService.CheckoutApi::class.java)
    // This pulls in the LoyaltyStatusService and the CardTokenizer, which in turn pulls in the
    // PaymentCardTokenService. So the first getMemberService call can create up to four objects.
    return CheckoutService(api, locator.getRateService(), locator.getLoyaltyCache())
  }

  private val clientFileService = lazy { createClientFileService(this) }

  private fun createClientFileService(locator: ServiceLocator): ClientFileService {
    val api = locator.retrofit.create(ClientFileService.ClientFileApi::class.java)
    return ClientFileService(api)
  }

  private val firebaseService = lazy { createFirebaseService(this) }

  private fun createFirebaseService(locator: ServiceLocator): FirebaseBackedService {
    val api = locator.retrofit.create(FirebaseBackedService.FirebaseApi::class.java)
    return FirebaseBackedService(api, locator.firebaseUtil)
  }

  private val rateService = lazy { createRateService(this) }

  private fun createRateService(locator: ServiceLocator): LoyaltyStatusService {
    val api = locator.retrofit.create(LoyaltyStatusService.LoyaltyStatusApi::class.java)
    return LoyaltyStatusService(api)
  }

  private val hotelService = lazy { createHotelService(this) }

  private fun createHotelService(locator: ServiceLocator): HotelService {
    val api = locator.retrofit.create(HotelService.HotelApi::class.java)
    return HotelService(api)
  }


  private val propertyService = lazy { createPropertyService(this) }

  private fun createPropertyService(locator: ServiceLocator): ServiceSupport {
    val api = locator.retrofit.create(ServiceSupport.SupportApi::class.java)
    return ServiceSupport(api)
  }

  private val loyaltyService = lazy { createLoyaltyService(this) }

  private fun createLoyaltyService(locator: ServiceLocator): PaymentCardTokenService {
    val api = locator.retrofit.create(PaymentCardTokenService.PaymentCardTokenApi::class.java)
    return PaymentCardTokenService(api)
  }

  private val accountService = lazy { createAccountService(this) }

  private fun createAccountService(locator: ServiceLocator): ReservationService {
    val reservationApi = locator.retrofit.create(ReservationService.ReservationApi::class.java)
    // ReservationFlowService is resolved through KoinJavaComponent on the first getAccountService call.
    val reservationFlowService: ReservationFlowService = KoinJavaComponent.get(ReservationFlowService::class.java)
    return ReservationService(reservationApi, reservationFlowService)
  }

  private val sessionService = lazy { createSessionService(this) }

  private fun createSessionService(locator: ServiceLocator): UpsellApi {
    // UpsellApi is itself the Retrofit interface, so getSessionService returns the proxy with no
    // wrapping class.
    return locator.retrofit.create(UpsellApi::class.java)
  }

  private val reservationService = lazy { createReservationService(this) }

  private fun createReservationService(locator: ServiceLocator): UserAccountService {
    val api = locator.retrofit.create(UserAccountService.UserAccountApi::class.java)
    // Shares the single CardTokenizer with the CheckoutService through getLoyaltyCache, along with
    // the credentials provider and FirebaseUtil given to the constructor.
    return UserAccountService(api, locator.getLoyaltyCache(), locator.credentialsProvider, locator.firebaseUtil)
  }

  private val valueService: Lazy<ValueService> = lazy { createValueService(this) }

  private fun createValueService(locator: ServiceLocator): ValueService {
    val api = locator.retrofit.create(ValueService.ValueApi::class.java)
    // Resolved from the global Koin context when the ValueService is first built, so Koin must be
    // started before the first getValueService or getBrandInfoService call.
    val providerLookupApi: ProviderLookupApi = KoinJavaComponent.get(ProviderLookupApi::class.java)
    return ValueService(api, locator.appVersion, providerLookupApi)
  }

  private val loyaltyCache = lazy { createLoyaltyCache(this) }

  private fun createLoyaltyCache(locator: ServiceLocator): CardTokenizer {
    // Wraps the PaymentCardTokenService from getLoyaltyService, building that first if needed.
    return CardTokenizer(locator.getLoyaltyService())
  }

  //region Getters - none of the services should be initialized until it is first requested (lazy)
  override fun getValueService(): ValueService {
    return valueService.value
  }

  override fun getAuthService(): BannerService {
    return authService.value
  }

  override fun getSessionService(): UpsellApi {
    return sessionService.value
  }

  override fun getFirebaseService(): ClientFileService {
    return clientFileService.value
  }

  override fun getBrandInfoService(): BrandInfoService {
    return brandInfoService.value
  }

  override fun getAccountService(): ReservationService {
    return accountService.value
  }

  override fun getHotelService(): HotelService {
    return hotelService.value
  }

  override fun getPropertyService(): ServiceSupport {
    return propertyService.value
  }

  override fun getMemberService(): CheckoutService {
    return memberService.value
  }

  override fun getBenefitCodeService(): BenefitCodeService {
    return benefitCodeService.value
  }

  override fun getReservationService(): UserAccountService {
    return reservationService.value
  }

  /**
   * Public on this class but not declared by ServiceProvider. createMemberService reaches it from
   * inside.
   */
  fun getRateService(): LoyaltyStatusService {
    return rateService.value
  }

  fun getLoyaltyService(): PaymentCardTokenService {
    return loyaltyService.value
  }

  private fun getLoyaltyCache(): CardTokenizer {
    return loyaltyCache.value
  }
  //endregion

  override fun setLoggingEnabled(enabled: Boolean) {
    // BODY logs the headers and bodies of requests and responses. The level applies to requests
    // made after the call, with no client rebuild, since the same interceptor instance stays in
    // the chain.
    loggingInterceptor.setLevel(if (enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
  }

  companion object {

    /**
     * Gives a new builder set up as createGson does, for parsing error bodies outside Retrofit.
     */
    @JvmField
    val GSON_PROVIDER: Provider<GsonBuilder> = Provider { createGson() }

    /**
     * Returns a builder rather than a Gson so callers can add settings before create(). Each call
     * makes a new builder and a new CurrencyCache, so builders share no state.
     */
    @JvmStatic
    fun createGson(): GsonBuilder {
      // setLenient accepts malformed JSON such as unquoted names. registerTypeAdapter binds each
      // adapter to exactly the class given, not to its subclasses.
      val gsonBuilder = GsonBuilder()
          .setLenient()
          .registerTypeAdapterFactory(CollectionTypeAdapterFactory(ConstructorConstructor(emptyMap(), true, emptyList())))
          .registerTypeAdapter(HotelSectionType::class.java, EnumTypeAdapter(HotelSectionType::class.java))
          .registerTypeAdapter(AddressType::class.java, EnumTypeAdapter(AddressType::class.java))
          .registerTypeAdapter(Brand::class.java, EnumTypeAdapter(Brand::class.java))
          .registerTypeAdapter(ExtraBed::class.java, EnumTypeAdapter(ExtraBed::class.java))
          .registerTypeAdapter(LocationOptions::class.java, EnumTypeAdapter(LocationOptions::class.java))
          .registerTypeAdapter(RateType::class.java, EnumTypeAdapter(RateType::class.java))
          .registerTypeAdapter(RatePlan::class.java, RatePlanTypeAdapter())
          .registerTypeAdapter(SortOrder::class.java, EnumTypeAdapter(SortOrder::class.java))
          .registerTypeAdapter(AbstractCharge.Frequency::class.java, EnumTypeAdapter(AbstractCharge.Frequency::class.java))
          .registerTypeAdapter(AbstractCharge.ChargeType::class.java, EnumTypeAdapter(AbstractCharge.ChargeType::class.java))
          .registerTypeAdapter(ResponseStatus::class.java, EnumTypeAdapter(ResponseStatus::class.java))
          .registerTypeAdapter(SupportedCurrency::class.java, EnumTypeAdapter(SupportedCurrency::class.java))
          .registerTypeAdapter(SupportedLanguage::class.java, EnumTypeAdapter(SupportedLanguage::class.java))
          .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
          .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
          .registerTypeAdapter(Currency::class.java, CurrencyTypeAdapter(CurrencyCache()))
          .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
          .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
          .registerTypeAdapter(Duration::class.java, DurationTypeAdapter())
      return gsonBuilder
    }
  }
}
