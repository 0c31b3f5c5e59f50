/*
 * Sets up process-wide state when the app starts and keeps the signed-in member's session in
 * memory for the rest of the process. onCreate runs in a fixed order: it registers the instance,
 * builds the cookie store, wires the environment and ServiceRegistry, starts the SDKs, restores or
 * clears login state, and finally reapplies saved search preferences and the saved reservation.
 * Member fields are filled by saveLoginSession from a profile response, or by
 * loadCachedCredentials from MemberPreferences, and logout clears them. Most collaborators are
 * looked up through Koin on every read rather than kept in fields. The class also acts as Coil's
 * image loader factory, adding a User-Agent header to image requests.
 */
@file:OptIn(KoinInternalApi::class)

package com.drabenix.android.application

import app.auth.DelegatingAuthProvider
import app.auth.InstallationId.getInstallationId
import app.analytics2.Analytics
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.widget.Toast
import base.AppCleanup
import app.resid.MainApplication
import app.resid.StringResources
import app.benefit.mapping.toBenefitCodeData
import app.benefit.mapping.toBenefitCodeResponse
import bus.GuestProfileUpdated
import bus.ResultEvent
import chi.mobile.environment.Environment
import clientfile.repo.ClientFileRepository
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.intercept.Interceptor
import coil3.network.httpHeaders
import coil3.request.ImageResult
import coil3.util.DebugLogger
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.Analytics as AdobeAnalytics
import com.braze.BrazeActivityLifecycleCallbackListener
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.setFrom
import com.drabenix.android.model.setToDefault
import com.drabenix.android.model.validateReservationDates
import com.drabenix.android.model.response.ClientFileResponse
import com.drabenix.android.prefs.MemberPreferences
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.android.util.EncryptedCredentialsStorage
import com.drabenix.android.util.firebase.FirebaseEventTracker
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.CollectionUtils
import com.drabenix.androidcommon.util.EnvironmentUrls
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androiddata.service.webapi.model.Guest
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.enums.ReservationIncludeType
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria
import com.drabenix.androiddata.service.webapi.model.request.ReservationSummaryCriteria
import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cookiestore.AppCookieStore
import credentials.Credentials
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import app.guestprofile.GuestProfileFlowService
import app.checkout2.AppInitializer
import app.checkout2.LoyaltyNumbers
import app.checkout2.ShortcutsPublisher
import app.checkout2.TrackingConsent
import helpers.isLoginSupported
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI
import java.util.EnumSet
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.reservation.map.toReservation
import app.reservation.map.toStayRequest
import metrics.MetricsProvider
import mfa2.ChallengeResolver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent
import app.booking.api.ServiceRegistry
import reservations.ReservationRepository
import app.raltetia.RoktDelegate
import app.search4.SearchContextProvider
import app.prefs.SearchFilterState
import serviceevents.ServiceEvent
import app.service.ChoiceServicesProvider
import app.analytics.client.TargetContent
import app.voucher.VoucherHolder

/**
 * Declared open so that subclasses can override initSdk and createCookieStore.
 */
open class ChoiceData : MainApplication(), SingletonImageLoader.Factory {

    /**
     * Stays null until initCookies runs in onCreate, and getCookieValue returns null for every
     * name while it is null.
     */
    private var cookieStore: CookieStore? = null
    /**
     * activeClientFile prefers this over clientFileStore whenever it is non-null.
     */
    private var primaryClientFileStore: ClientFileResponse? = null
    /**
     * Written only through setClientFile, and setGuestProfileResponse clears it when the profile
     * has no client id.
     */
    private var clientFileStore: ClientFileResponse? = null
    /**
     * Holds the "First L." form built by saveLoginSession, or the name restored from
     * MemberPreferences, and logout sets it to an empty string rather than null.
     */
    private var guestName: String? = null
    private var loyaltyBalance: String? = null
    private var eliteLevel: String? = null
    private var loyaltyNumber: String? = null


    private var city: String? = null
    private var state: String? = null
    private var country: String? = null
    private var guestCriteria: GuestCriteria? = null
    /**
     * A plain counter with no bounds, changed only by incrementPendingCount and resetPendingCount.
     */
    private var pendingCount = 0

    /**
     * SupervisorJob keeps a failing child, such as the Target prefetch, from cancelling the scope,
     * and onTerminate cancels the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * Decides whether activeClientFile may fall back to clientFile; defaultReservation sets it
     * back to true each time it runs.
     */
    private var useCachedClientFile = true

    /**
     * Starts true, logout sets it to false, and saveLoginSession or loadCachedCredentials
     * overwrite it.
     */
    private var rememberMe = true

    /**
     * Resolved from the Koin scope on each read, like the other store properties below, so nothing
     * is held past a single call.
     */
    private val guestManager: GuestProfileManager
        get() = getKoinScope().get<GuestProfileManager>()

    private val reservationStore: SearchContextProvider
        get() = getKoinScope().get<SearchContextProvider>()

    private val reservationSummaryStore: ReservationRepository
        get() = getKoinScope().get<ReservationRepository>()

    private val sessionStore: SearchFilterState
        get() = getKoinScope().get<SearchFilterState>()

    private val benefitCodeStore: VoucherHolder
        get() = getKoinScope().get<VoucherHolder>()

    private val accountManager: DelegatingAuthProvider
        get() = getKoinScope().get<DelegatingAuthProvider>()

    private val clientFileRepository: ClientFileRepository
        get() = getKoinScope().get<ClientFileRepository>()

    private val featureFlags: FeatureFlags
        get() = getKoinScope().get<FeatureFlags>()

    val cookieStoreValue: CookieStore?
        get() = cookieStore

    /**
     * Looks up the cookie stored for the current environment's base URL and is null when that
     * cookie is absent.
     */
    val sessionId: String?
        get() = getCookieValue("CHIJSESSIONID")

    val visitorId: String?
        get() = getCookieValue("ChVisitorId")

    /**
     * This hard-coded string is also passed to ServiceRegistry.configure, and the same number
     * appears in UserAgentInterceptor, so the two must be changed together.
     */
    val version: String
        get() = "5.30.2"

    /**
     * Builds a new SearchPreferences on every read, so it always reflects what is persisted now.
     */
    protected val savedReservation: Reservation
        get() = SearchPreferences(this).reservation


    val guestProfile: GuestProfile?
        get() = guestProfileResponse?.guestProfile

    /**
     * guestProfile is null both when no response is stored and when the stored response carries no
     * profile.
     */
    val guestProfileResponse: GuestProfileServiceResponse?
        get() = guestManager.getProfileResponse()

    /**
     * Order of preference: primary first, then the cached file only while useCachedClientFile is
     * true; with only a cached file and the flag false, the result is null.
     */
    val activeClientFile: ClientFileResponse?
        get() = if (primaryClientFile != null) {
            primaryClientFile
        } else if (clientFile != null && useCachedClientFile) {
            clientFile
        } else null

    val eliteLevelValue: String?
        get() = eliteLevel

    val guestNameValue: String?
        get() = guestName

    val primaryClientFile: ClientFileResponse?
        get() = primaryClientFileStore

    /**
     * The first rate plan of a stored benefit code wins over the client file's plan; for example,
     * a voucher with plans [A, B] yields A's code and name, and the client file is never
     * consulted.
     */
    val defaultReservation: Reservation
        get() {
            val reservation = Reservation().setToDefault()

            val clientFileResponse = activeClientFile
            // activeClientFile is read before the flag is reset, so this call still honours the
            // flag's earlier value.
            useCachedClientFile = true

            val benefitCodeResponse = getBenefitCodeResponse()
            // The non-empty check is what makes the [0] index below valid; an empty list falls
            // through to the client file.
            if (benefitCodeResponse != null && CollectionUtils.isNotEmpty(benefitCodeResponse.ratePlans)) {
                val ratePlan = benefitCodeResponse.ratePlans[0]

                reservation.rateCode = ratePlan.ratePlanCode
                reservation.rateDesc = ratePlan.name

                return reservation
            }

            // When neither source has a rate plan, the reservation keeps the rate values set by
            // setToDefault.
            if (clientFileResponse != null && CollectionUtils.isNotEmpty(clientFileResponse.clientFile.ratePlans)) {
                val ratePlan = clientFileResponse.clientFile.ratePlans[0]
                reservation.rateCode = ratePlan.ratePlanCode
                reservation.rateDesc = ratePlan.name
            }

            return reservation
        }

    val clientFile: ClientFileResponse?
        get() = clientFileStore

    /**
     * Converts the store's search criteria and returns a new Reservation populated by setFrom.
     */
    val currentReservation: Reservation
        get() {
            val tentative = reservationStore.getSearchCriteria().toReservation()

            // When the date check reports false, the tentative reservation is written back to the
            // store as its search criteria, so the store ends up holding what this getter returns.
            if (!tentative.validateReservationDates()) {
                reservationStore.setSearchCriteria(tentative.toStayRequest())
            }

            return Reservation().setFrom(tentative)
        }

    val pendingCountValue: Int
        get() = pendingCount

    override fun onCreate() {
        // Registered before super.onCreate so that the companion's instance resolves as soon as
        // the base class starts.
        setInstance(this)
        super.onCreate()

        // Must run before ServiceRegistry.setCookieStore below, which would otherwise receive a
        // null store.
        initCookies()
        Logger2.debug("X")
        Logger2.debug("X")
        Logger2.debug("X")
        Logger2.debug("XXXXXXXXXXXXXXXXXXXXXXXXX ChoiceData onCreate() XXXXXXXXXXXXXXXXXXXXXXXX")
        Logger2.debug("Installation ID:" + getInstallationId(applicationContext))
        Logger2.debug("Version:" + version)
        Logger2.debug("System.nanoTime():" + System.nanoTime())
        Logger2.debug("System.currentTimeMillis():" + System.currentTimeMillis())
        val flags = KoinJavaComponent.get<FeatureFlags>(FeatureFlags::class.java)

        // EventBus throws when the same subscriber registers twice, so the check guards against a
        // repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        Analytics.init(applicationContext)

        val analyticsFactory = KoinJavaComponent.get<MetricsProvider>(MetricsProvider::class.java)

        val environment = environment
        // setEnvironment clears the WebView session cookies and configures both service layers for
        // this environment.
        setEnvironment(environment)

        ServiceRegistry.setCookieStore(cookieStore)
        ServiceRegistry.setCredentialsProvider(accountManager)
        ServiceRegistry.setFirebaseUtil(KoinJavaComponent.get<FirebaseUtil>(FirebaseUtil::class.java))
        ServiceRegistry.setCrashlytics(FirebaseCrashlytics.getInstance())
        ServiceRegistry.setMetricInterceptor(analyticsFactory.getMetricInterceptor())
        ServiceRegistry.setMfaChallengeIssuer(KoinJavaComponent.get<ChallengeResolver>(ChallengeResolver::class.java))

        // The feature flag is read synchronously here, so the setting is fixed for the life of the
        // process.
        ChoiceServicesProvider.getInstance().setTrackingEnabled(
            flags.isEnabledSync(FeatureFlag.LogServiceCalls)
        )

        initSdk()
        // Without login support, any stored credentials and member preferences are wiped;
        // otherwise the cached member fields are restored.
        if (!isLoginSupported(this)) {
            logout()
        } else {
            loadCachedCredentials()
        }

        // Braze, Adobe and Rokt start only after login state is settled.
        initBraze()
        initAdobeMobile()
        initComponents()

        ShortcutsPublisher.updateShortcuts(this)
        // Runs after loadCachedCredentials because it checks isAuthenticated to decide whether to
        // merge the member's saved filters.
        applySearchPreferences()
        restoreSessionFlags()
        // Writes the persisted reservation back to the preferences and into the search store, so
        // both start out with the same criteria.
        setReservation(savedReservation)
    }

    override fun onTerminate() {
        super.onTerminate()
        // onTerminate is called only in emulated processes, so on a device the scope normally
        // lives until the process dies.
        scope.cancel()

        AppCleanup.run()
    }


    /**
     * Consent is initialised on the calling thread, while AppInitializer runs on a new background
     * thread that onCreate does not wait for.
     */
    protected open fun initSdk() {
        KoinJavaComponent.get<TrackingConsent>(TrackingConsent::class.java).init()
        thread {
            AppInitializer(this, null).run()
        }
    }

    fun isLoggedIn(): Boolean = accountManager.isAuthenticated()

    fun hasGuestProfile(): Boolean = guestProfile != null

    /**
     * MAIN thread mode is required because a Toast must be shown from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResultEvent) {
        if (event.isSuccess) {
            Toast.makeText(this, StringResources.resultSuccessMessage, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, StringResources.resultFailureMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Coil calls this once to build the singleton loader, and every image request then passes
     * through UserAgentInterceptor.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader
            .Builder(this)
            .logger(DebugLogger())
            .components { add(UserAgentInterceptor) }
            .build()
    }

    fun incrementPendingCount() {
        pendingCount++
    }

    fun isRememberMe(): Boolean = rememberMe

    fun getBenefitCodeResponse(): BenefitCodeResponse? {
        // Returns null when no voucher is stored, and otherwise maps the stored voucher data back
        // into a response.
        val benefitCode = benefitCodeStore.getVoucher()

        if (benefitCode != null) {
            return benefitCode.toBenefitCodeResponse()
        }
        return null
    }

    fun saveLoginSession(
        response: GuestProfileServiceResponse,
        username: String,
        password: String,
        rememberMe: Boolean,
    ) {
        // When the response has no profile, nothing changes: credentials are not saved and no
        // field is touched.
        val profile = response.guestProfile

        if (profile != null) {
            val criteria = getOrCreateGuestCriteria()

            accountManager.saveCredentials(username, password)

            this.rememberMe = rememberMe

            // For example, firstName "jane" and lastName "Doe" give "Jane D."; lastName[0]
            // requires a non-empty last name.
            guestName = String.format(
                "%1\$s %2\$s.",
                StringUtils.capitalizeWords(profile.firstName),
                profile.lastName[0])

            // The three loyalty fields are set or cleared together, so values from a previous
            // member cannot carry over.
            val loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(response)

            if (loyaltyAccount != null) {
                eliteLevel = loyaltyAccount.eliteLevel
                loyaltyBalance = loyaltyAccount.accountBalance.toString()
                // For example, program id "GP" and account number "123" give "GP-123".
                loyaltyNumber = loyaltyAccount.loyaltyProgramId + "-" + loyaltyAccount.loyaltyAccountNumber
            } else {
                eliteLevel = null
                loyaltyBalance = null
                loyaltyNumber = null
            }

            city = profile.address.city
            state = profile.address.subdivision
            country = profile.address.country

            // guest was created together with the criteria in getOrCreateGuestCriteria, so these
            // assignments take effect unless it was replaced elsewhere.
            criteria.guest?.lastName = profile.lastName
            if (loyaltyAccount != null) {
                criteria.guest?.loyaltyProgramId = loyaltyAccount.loyaltyProgramId
                criteria.guest?.loyaltyAccountNumber = loyaltyAccount.loyaltyAccountNumber
            } else {
                criteria.guest?.loyaltyProgramId = null
                criteria.guest?.loyaltyAccountNumber = null
            }

            if (loyaltyAccount != null) {
                // Asks for every included detail type on the member's stays from 540 days ago
                // through today; a member with no loyalty account has the summary criteria cleared
                // instead.
                val c = ReservationSummaryCriteria()
                c.guestId = profile.guestId
                c.startDate = LocalDate.now().minusDays(540)
                c.endDate = LocalDate.now()
                c.loyaltyProgramId = loyaltyAccount.loyaltyProgramId
                c.loyaltyAccountNumber = loyaltyAccount.loyaltyAccountNumber
                c.include = EnumSet.allOf(ReservationIncludeType::class.java)

                reservationSummaryStore.setCriteria(c)
            } else {
                reservationSummaryStore.clear()
            }

            // The profile was already checked to be non-null above.
            AnalyticsTracker.setCpHash(response.guestProfile!!.hashedCpId)
            // Persistence happens only when remember-me is on and login is supported; otherwise
            // the session lives in memory for this process only.
            if (this.rememberMe && isLoginSupported(this)) {
                var provider = accountManager.getStorage()

                // Any non-encrypted storage is replaced with EncryptedCredentialsStorage before
                // the credentials are written.
                if (provider !is EncryptedCredentialsStorage) {
                    provider = EncryptedCredentialsStorage(this)
                    accountManager.setStorage(provider)
                }

                provider.setState(Credentials(username, password))

                // loadCachedCredentials reads these values back on the next start.
                val memberPrefs = MemberPreferences(this)
                memberPrefs.setRemember(rememberMe)
                memberPrefs.setMemberName(guestName)
                memberPrefs.setMemberNumber(loyaltyNumber)
                memberPrefs.setPoints(loyaltyBalance)
                memberPrefs.setMemberLevel(eliteLevel)
                memberPrefs.setHomeCountry(country)
                memberPrefs.setCpHash(profile.hashedCpId)
            }
        }
    }

    fun resetPendingCount() {
        pendingCount = 0
    }

    /**
     * Passing null clears the stored voucher, after which getBenefitCodeResponse returns null.
     */
    fun setBenefitCode(benefitCode: BenefitCodeResponse?) {
        if (benefitCode != null) {
            benefitCodeStore.setVoucher(benefitCode.toBenefitCodeData())
        } else {
            benefitCodeStore.setVoucher(null)
        }
    }

    fun setEnvironment(environment: Environment) {
        // Cookies are cleared first so that session cookies from the previous environment are not
        // sent to the new one.
        clearCookies()

        ChoiceServicesProvider.setEnvironment(environment)
        ServiceRegistry.configure(environment, version)
    }

    /**
     * A null response, or a profile whose client id isEmpty2 reports as empty, clears the client
     * file; a response without a profile, or a profile with a client id, leaves it in place. The
     * response is stored and the update posted in every case.
     */
    fun setGuestProfileResponse(response: GuestProfileServiceResponse?) {
        if (response != null) {
            if (response.guestProfile != null) {
                if (StringUtils.isEmpty2(response.guestProfile!!.clientId)) {
                    clientFileRepository.setGuestProfileClientId("")
                    setClientFile(null)
                }
            }
        } else {
            clientFileRepository.setGuestProfileClientId("")
            setClientFile(null)
        }

        guestManager.setProfileResponse(response)
        // Subscribers receive the profile, or null when the response or its profile is null.
        EventBus.getDefault().post(GuestProfileUpdated(response?.guestProfile))
    }

    /**
     * A non-null file records its code as the guest profile client id, while null only empties the
     * field and leaves the repository id as it was.
     */
    fun setClientFile(clientFile: ClientFileResponse?) {
        if (clientFile != null) {
            clientFileRepository.setGuestProfileClientId(clientFile.clientFile.code)
        }

        this.clientFileStore = clientFile
    }

    /**
     * Writes both the preferences and the live search store so that they stay in step.
     */
    fun setReservation(reservation: Reservation) {
        SearchPreferences(this).setReservation(reservation)
        reservationStore.setSearchCriteria(reservation.toStayRequest())
    }


    fun clearCookies() {
        clearWebkitCookies()
    }

    @Deprecated("")
    fun restoreReservation() {
        setReservation(defaultReservation)
    }

    /**
     * Only a selected session is changed: it is marked active and shown collapsed.
     */
    protected fun restoreSessionFlags() {
        if (sessionStore.isSelected) {
            sessionStore.setActive(true)
            sessionStore.setExpanded(false)
        }
    }

    /**
     * Filters are reset on every call; for an authenticated member, saved amenities are added to
     * the reset amenities and saved brands replace the brands, so amenities {pool} plus saved
     * {wifi} give both, while brands become exactly the saved list.
     */
    fun applySearchPreferences() {
        val searchPrefs = SearchPreferences(this)
        searchPrefs.resetFilters()

        if (accountManager.isAuthenticated()) {
            val prefs = MemberPreferences(this).getHotelSearchPreferences()
            val filterCriteria = searchPrefs.getFilterCriteria()
            if (CollectionUtils.isNotEmpty(prefs.savedAmenities)) {
                filterCriteria.amenities = filterCriteria.amenities + prefs.savedAmenities
            }

            if (CollectionUtils.isNotEmpty(prefs.savedBrands)) {
                filterCriteria.brands = prefs.savedBrands
            }

            searchPrefs.setFilterCriteria(filterCriteria)
        }
    }

    /**
     * The default implementation takes the store from Koin; subclasses may supply another.
     */
    protected open fun createCookieStore(): CookieStore {
        return KoinJavaComponent.get<CookieStore>(CookieStore::class.java)
    }

    private fun initCookies() {

        // Cookies left in AppCookieStore are copied into the new store and then removed, so later
        // starts have nothing to copy.
        cookieStore = createCookieStore()
        //Migrate cookies
        val cookies = AppCookieStore(this)
        cookies.loadCookies()
        for (uri in cookies.urIs) {
            for (cookie in cookies[uri]) {
                cookieStore?.add(uri, cookie)
            }
        }
        cookies.removeAll()

        // Installing this as the default CookieHandler makes java.net connections use the same
        // store, accepting every cookie.
        val cookieManager = CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(cookieManager)
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        clearCookies()
    }

    private fun initAdobeMobile() {
        val app = this
        // The app id comes from a string resource.
        val appId = getString(StringResources.adobeAppId)

        MobileCore.setApplication(app)
        MobileCore.configureWithAppID(appId)
        MobileCore.setLogLevel(LoggingMode.ERROR)

        // The callback runs once the extensions are registered, so the Target prefetch starts only
        // after the SDK is ready.
        MobileCore.registerExtensions(listOf(
            AdobeAnalytics.EXTENSION,
            Identity.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            UserProfile.EXTENSION,
            Target.EXTENSION
        )) {
            Logger2.debug("AdobeAnalytics", "Adobe Experience Platform Mobile SDK is initialized")

            this.initAdobeTarget()
        }
    }

    private fun initAdobeTarget() {
        // Either the remote config value or the admin flag is enough to enable Target; when both
        // are false the method returns early.
        val firebaseTracker = getKoinScope().get<FirebaseEventTracker>()
        val userTargetRemoteConfigFlag = firebaseTracker.getBoolean("isAdobeTargetActive")
        val adobeTargetAdminConfigFlag = featureFlags.isEnabledSync(FeatureFlag.AdobeTargetActive)

        if (!userTargetRemoteConfigFlag && !adobeTargetAdminConfigFlag) {
            return
        }

        val targetContent = getKoinScope().get<TargetContent>()
        // The prefetch runs on the IO scope; an exception is logged and not rethrown, so startup
        // continues.
        scope.launch {
            try {
                targetContent.prefetch()
                Logger2.debug("AdobeTarget", "Target initialized successfully")
            } catch (e: Exception) {
                Logger2.warn("AdobeTarget", "Target initialization failed, using Firebase fallback", e)
            }
        }
    }

    private fun initBraze() {
        // The flag is read once at startup, so enabling it later has no effect until the next
        // process start.
        val adminConfigFlag = featureFlags.isEnabledSync(FeatureFlag.Braze)

        if (!adminConfigFlag) {
            return
        }

        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    private fun initComponents() {
        val delegate = KoinJavaComponent.get<RoktDelegate>(RoktDelegate::class.java)
        delegate.init(this)
    }

    /**
     * Clears stored credentials, signs out and wipes member preferences before resetting the
     * in-memory fields.
     */
    fun logout() {
        accountManager.clearCredentials()
        accountManager.signOut()
        MemberPreferences(this).clear()

        guestName = ""
        loyaltyNumber = null
        rememberMe = false
        guestCriteria = null
    }

    /**
     * Fields are restored only when the account manager reports an authenticated user; an
     * IllegalStateException is logged and leaves any fields already assigned in place.
     */
    private fun loadCachedCredentials() {
        try {
            if (accountManager.isAuthenticated()) {
                val memberPrefs = MemberPreferences(this)

                rememberMe = memberPrefs.isRememberMeEnabled
                guestName = memberPrefs.memberName
                loyaltyNumber = memberPrefs.memberNumber
                loyaltyBalance = memberPrefs.points
                eliteLevel = memberPrefs.memberLevel

                city = memberPrefs.getHomeCity()
                state = memberPrefs.getHomeSubdivision()
                country = memberPrefs.getHomeCountry()

                AnalyticsTracker.setCpHash(memberPrefs.cpHash)
            }
        } catch (ex: IllegalStateException) {
            Logger2.error("ChoiceData", "Failed to load cached credentials.", ex)
        }
    }

    private fun clearWebkitCookies() {
        val manager = android.webkit.CookieManager.getInstance()
        // Only session cookies are removed, and persistent ones stay; the callback runs
        // asynchronously and only logs the result.
        manager.removeSessionCookies { removedAnyCookies: Boolean? ->
            Logger2.debug("ChoiceData", "clearWebkitCookieManager: removedAnyCookies = $removedAnyCookies")
        }
        manager.setAcceptCookie(true)
    }

    /**
     * Created lazily with an empty Guest and reused across logins until logout sets it back to
     * null.
     */
    private fun getOrCreateGuestCriteria(): GuestCriteria {
        if (guestCriteria == null) {
            guestCriteria = GuestCriteria()
            guestCriteria!!.guest = Guest()
        }

        return guestCriteria!!
    }

    private fun getCookieValue(name: String): String? {
        val cookieStore = cookieStore
        if (cookieStore != null) {
            // Cookies are looked up for the current environment's base URL, and the first one
            // whose name matches exactly is returned.
            val baseUrl = EnvironmentUrls.getBaseUrl(environment)
            val baseUri = URI.create(baseUrl)
            val cookies = cookieStore.get(baseUri)

            if (cookies != null) {
                val cookie = cookies.find { name == it.name }
                if (cookie != null) {
                    return cookie.value
                }
            }
        }
        return null
    }

    @Subscribe
    @Throws(InterruptedException::class)
    fun onEvent(event: ServiceEvent) {
        // Events without data are ignored.
        if (event.data != null) {
            val flowService = getKoinScope().get<GuestProfileFlowService>()

            // With the default thread mode this runs on the posting thread, and runBlocking holds
            // that thread until sync returns.
            runBlocking {
                flowService.sync()
            }
        }
    }

    // Appends the app name and version to the system user agent for image requests.
    private object UserAgentInterceptor : Interceptor {
        override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
            // The version text here is separate from the version property, so the two must be
            // updated together.
            val newAgent = System.getProperty("http.agent") + " Choice/5.30.2"
            // set replaces any User-Agent header already on the request.
            val headers = chain.request.httpHeaders.newBuilder().set("User-Agent", newAgent).build()
            val request = chain.request.newBuilder().httpHeaders(headers).build()

            return chain.withRequest(request).proceed()
        }
    }

    companion object {
        @JvmStatic
        val instance: ChoiceData
            get() {
                // Throws IllegalStateException when the registered application is not a
                // ChoiceData.
                val application = MainApplication.getInstance()
                if (application !is ChoiceData) {
                    throw IllegalStateException()
                }
                return application
            }

        /**
         * The name the Java screens call [instance] by.
         */
        @JvmStatic
        fun getInstance2(): ChoiceData = instance

        fun setInstance(instance: ChoiceData) {
            // onCreate calls this first, before anything reads instance.
            MainApplication.setInstance(instance)
        }
    }
}
