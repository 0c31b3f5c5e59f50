/*
 * Assembles the app's Koin dependency graph by grouping imported modules into private aggregate
 * modules with includes; getAllModules returns those aggregates as the list Koin starts with. The
 * environment module defines its own entries: the environment, URL resolution, development
 * settings, version and user-agent strings, and two cookie readers for the API host. Some imported
 * modules are factory functions, which run once when the aggregate that lists them is built; the
 * rest are ready module values. A module is loaded only if it can be reached from getAllModules
 * through these includes lists.
 */
package app.di16

import about.di.aboutFeatureModule
import about.di.aboutModule
import account.accountModule
import analytics.module as analyticsModule
import app.account.modules.accountDeletionModule
import app.account.modules.dataModule as accountDataModule
import app.account.modules.profileModule
import app.account.modules.rootModule as accountRootModule
import app.attribution.featureFlagsModule
import app.banner.provider.bannerModule
import app.booking.di.module as bookingDataModule
import app.card.cardTokenizerModule
import app.checkout.di.checkoutModule
import app.checkout.di2.checkoutModule as bookingPaymentModule
import chi.feature.valdetix.module as valdeTixActivityModule
import com.drabenix.android.feature.tellenix.tellenixModule as tellenixBannerModule
import app.confirmation2.confirmationModule
import app.di.appinfo.appInfoProviderModule
import app.di.module as travelInsuranceModule
import app.di.modules.authModule
import app.di.screens.appScreenModule
import app.di11.serviceModule as userSecurityServiceModule
import app.di12.BaseModule
import app.di12.CompanyModule
import app.di12.GalteRoModule
import app.di12.LoyaltyModule
import app.di12.getCommunicationModule
import app.di13.supportModule
import app.checkin.di.checkinModule
import app.injection.QueueModule
import app.queue.queueModule
import app.reservation.find.FindScreenModule
import app.screens.CoreModule
import app.screens.FeatureModule
import app.travel.HotelKoinModule
import unnamed.ConfirmationScreenModule
import unnamed.RepositoryModule
import unnamed.ScreenModelModule
import unnamed.module as bookingScreenModelModule
import app.di14.infoModule
import app.di18.getRewardsModule
import app.di21.paymentModule
import app.di22.hotelModule
import app.di23.settingsModule
import app.di3.authModule as lorroviaModule
import com.drabenix.android.application.ChoiceData
import app.di3.brazeModule
import app.di3.firebaseModule
import app.di3.kochavaModule
import app.di3.sessionModule
import app.di4.bookingModule
import app.di7.module as hotelDataModule
import app.di9.getHotelModule as hotelServiceModule
import app.gateway.serviceModule as gatewayServiceModule
import app.guest.promotion.module as guestPromotionModule
import app.guestprofile.module as guestProfileModule
import app.koin.ContextModule
import app.loyalty2.loyaltyModule
import app.location3.locationModule
import app.milestone.di.milestoneModule
import app.mirivex.stays.repositoryModule as staysRepositoryModule
import app.network2.getBannerModule
import app.network.http.networkModule
import app.notification2.notificationModule
import app.pages.pageServiceModule
import app.prefs.searchModule
import app.provider.providerModule
import app.raltetia.getModule as roktModule
import app.reportmissing.di.getModule as reportMissingActivityModule
import app.reservation.details.upcomingReservationModule
import app.reservation2.module as reservationModule
import app.resourceids.HomeModule
import app.resources.extra.getSearchModule
import app.resources.extra.getEmbeddedSearchModule
import app.resources.extra.getSearchResultsModule
import app.rewards.module as rewardModule
import app.room.checkout.roomViewModelModule
import app.search4.SearchModule
import app.stays.di.module as staysModule
import app.tracking.trackingModule
import auth.getModule as credentialsModule
import cart2.getModule as cartModule
import checkout.provider.checkoutModule as checkoutProviderModule
import chi.feature.confirmation.confirmationModule as confirmationFeatureModule
import chi.mobile.environment.EnvironmentHolder
import chi.mobile.environment.Environment
import chi.mobile.feature.hybrid.hybridModule
import chi.mobile.feature.notifications.notificationsModule
import chi.mobile.feature.reservation.details.current.stayDetailsModule
import chi.mobile.feature.tellenix.tellenixApplicationModule
import chi.mobile.feature.tellenix.tellenixModule
import chi.mobile.feature.valdetix.ui.valdeTixModule
import chi.mobile.feature.webview.webViewModule
import chi.mobile.network.logger.LoggerModule as networkLoggerModule
import chi.mobile.service.booking.getModule as bookingServiceModule
import clientfile.clientFileModule
import cms.service.CmsServiceModule
import app.guest.promotion.getMiriVexModule
import app.voucher.voucherModule
import app.di15.module as statementServiceModule
import app.loyalty3.loyaltyModule as statementJavaServiceModule
import dorranor.di.DorraNorStatementsModule
import cms.service.getEngineModule
import content.provider.module as contentModule
import di2.module as guestProfileDataModule
import converters.appModule
import di.modules.getModule as bookingAssignmentModule
import di3.getAppModule as staysDataModule
import di4.upsellModule
import favorites.module as favoritesModule
import files.fileModule
import giftcards.giftCardsModule
import home.di.getModule as homeModule
import hotel.di.contextModule
import hotel.di.networkModule as poiNetworkModule
import hotel.getModule as hotelCacheModule
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Url
import app.auth.UrlResolver
import app.development.DevelopmentTools
import dev.preferences.DevelopmentSettings
import dev.preferences.PreferenceDevelopmentSettings
import org.koin.core.parameter.parametersOf
import prefs.PreferenceSource
import prefs.PreferenceStore
import app.environment.EnvironmentPreferences
import org.koin.android.ext.koin.androidContext
import app.environment.ReadOnlyEnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import kotlinx.coroutines.runBlocking
import mirivex.customersupport.module as customerSupportModule
import modifyreservation2.modifyReservationModule
import app.network.http.BaseUrl as ApiHost
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import payment.di.paymentModule as paymentTokenModule
import prefs.dataStoreModule
import prefs.preferencesModule
import pricing.hotel.pricingModule
import pricing.hotel.pricingServiceModule
import reservation.details.past.module as pastStayModule
import stays.di.module as staysServiceModule

/**
 * Mixes single definitions, which are created once and shared, with factory definitions, which are
 * rebuilt on every lookup. As a result, the current Environment and the cookie values reflect
 * state at the moment of each get.
 */
private val environmentModule = module {
    // Registered under the EnvironmentHolder qualifier, so it does not clash with the unqualified
    // Environment factory below. This entry is always QA.
    single<Environment>(named<EnvironmentHolder>()) { Environment.QA }

    // Each lookup gets a new ReadOnlyEnvironmentPreferences, and the unqualified Environment
    // factory below reads through it.
    factory<EnvironmentPreferences> { ReadOnlyEnvironmentPreferences() }

    // The configured URLs, resolved against the current environment.
    factory { UrlResolver(androidContext(), get()) }

    // The development settings screen's switches, kept in the "development" preferences.
    single<DevelopmentSettings> {
        // parametersOf passes "development" to the PreferenceStore definition qualified by
        // PreferenceSource. Because this is a single, the settings object and the store handed to
        // it are built only once.
        PreferenceDevelopmentSettings(get<PreferenceStore>(named<PreferenceSource>()) { parametersOf("development") })
    }
    // Its three constructor arguments are resolved by type from the graph. Each must have a
    // definition in some loaded module, or the lookup fails at run time when DevelopmentTools is
    // first requested.
    factory { DevelopmentTools(get(), get(), get()) }

    // The app's version under the "appVersion" name that the configs provider, the support screens,
    // the URL resolver and the request plugins read; resolved on first use, once the Application
    // is set.
    single<String>(named("appVersion")) { ChoiceData.instance.version }

    // The user agent under the "userAgent" name that the ktor clients, the request interceptor and
    // NorvoMex send: the system agent with the app's name and version. NorvoMexInitializer reads it
    // before the Application is set, so the version is written out, as for the image requests, and
    // must change together with ChoiceData.version.
    single<String>(named("userAgent")) { System.getProperty("http.agent") + " Choice/5.30.2" }

    // This definition is unqualified, so a plain get<Environment>() resolves here rather than to
    // the QA entry above. As a factory, it reads the preferences again on every lookup.
    factory<Environment> {
        get<EnvironmentPreferences>().getCurrentEnvironmentSync()
    }

    // Cookie values for the API host; empty when the cookie is not set.
    factory<String>(named("ChVisitorId")) {
        // Both cookie factories take the cookie storage and the API host Url from the graph on
        // each lookup. They therefore see any cookie stored since the previous call.
        val cookieManager = get<CookiesStorage>()
        val session = get<Url>(named<ApiHost>())

        // runBlocking holds the calling thread until the suspending storage read returns, so
        // whichever thread resolves this name waits on that read.
        runBlocking {
            println(session)
            // Takes the first cookie whose name matches exactly, with case counting. If there is
            // none, firstOrNull yields null and orEmpty turns the missing value into an empty
            // string.
            cookieManager.get(session)
                .firstOrNull { it.name == "ChVisitorId" }?.value.orEmpty()
        }
    }
    // Uses the same host and storage lookup as the ChVisitorId factory above, differing only in
    // the cookie name. The two blocks are kept alike so both read from the same host.
    factory<String>(named("CHIJSESSIONID")) {
        val cookieManager = get<CookiesStorage>()
        val session = get<Url>(named<ApiHost>())

        runBlocking {
            cookieManager.get(session)
                .firstOrNull { it.name == "CHIJSESSIONID" }?.value.orEmpty()
        }
    }
}

private val coreModule = module {
    // includes folds these modules into one, so loading coreModule brings in every definition of
    // environmentModule and the search state modules.
    includes(environmentModule, searchModule, SearchModule)
}

/**
 * Entries written as calls, such as homeModule(), getRewardsModule() or
 * FindScreenModule.getModule(), are invoked once when featureModule is initialized. The other
 * entries are module values that already exist, and includes flattens all of them into this one
 * module.
 */
private val featureModule = module {
    includes(
        HomeModule, homeModule(), accountModule, accountRootModule, accountDeletionModule, profileModule, appModule,
        tellenixModule, tellenixApplicationModule, bookingModule, checkoutModule, paymentModule, confirmationModule,
        confirmationFeatureModule, loyaltyModule, hybridModule, getRewardsModule(), rewardModule, milestoneModule,
        notificationsModule, notificationModule, settingsModule, favoritesModule, giftCardsModule, webViewModule,
        valdeTixModule, aboutModule, aboutFeatureModule, infoModule, stayDetailsModule, upcomingReservationModule,
        modifyReservationModule, roomViewModelModule, getSearchModule(), getEmbeddedSearchModule(),
        getSearchResultsModule(), reportMissingActivityModule(), roktModule(), travelInsuranceModule, supportModule,
        checkinModule, FindScreenModule.getModule(), ConfirmationScreenModule.moduleInstance, bookingScreenModelModule,
        BaseModule.module, LoyaltyModule.module, CompanyModule.module, GalteRoModule.module, getCommunicationModule(),
        QueueModule.getModule(), queueModule, HotelKoinModule.module, ScreenModelModule.module, FeatureModule.allModules,
        CoreModule.module, appScreenModule, DorraNorStatementsModule, valdeTixActivityModule, tellenixBannerModule, bookingPaymentModule
    )
}

/**
 * Groups the data-source modules. hotelCacheModule() and cartModule() are called when this value
 * is initialized; every other entry is a module value.
 */
private val dataModule = module {
    includes(
        hotelDataModule, hotelModule, hotelCacheModule(), bookingDataModule, accountDataModule, contentModule,
        clientFileModule, locationModule, pricingModule, cartModule(), guestProfileDataModule, voucherModule
    )
}

/**
 * Groups the repository modules. Only staysDataModule() is built by a call; the others are
 * imported module values.
 */
private val repositoryModule = module {
    includes(
        staysRepositoryModule,
        staysDataModule(),
        RepositoryModule.module,
        pastStayModule,
        reservationModule,
        guestProfileModule
    )
}

/**
 * ContextModule and contextModule both appear here but come from different imports, app.koin and
 * hotel.di, so each is a separate module. bookingServiceModule(), getEngineModule(),
 * getMiriVexModule(), getBannerModule() and bookingAssignmentModule() are invoked when this value
 * is initialized.
 */
private val serviceModule = module {
    includes(
        hotelServiceModule, gatewayServiceModule, bookingServiceModule(), userSecurityServiceModule, providerModule,
        staysServiceModule, staysModule, customerSupportModule, guestPromotionModule, pageServiceModule,
        CmsServiceModule, getEngineModule(), getMiriVexModule(), bannerModule, getBannerModule(), checkoutProviderModule,
        paymentTokenModule, cardTokenizerModule, pricingServiceModule, upsellModule, ContextModule,
        contextModule, bookingAssignmentModule(), poiNetworkModule, statementServiceModule, statementJavaServiceModule
    )
}

private val domainModule = module {
    // lorroviaModule is app.di3.authModule imported under another name. That keeps it apart from
    // app.di.modules.authModule, which getAllModules lists on its own.
    includes(
        trackingModule,
        brazeModule,
        firebaseModule,
        kochavaModule,
        sessionModule,
        lorroviaModule
    )
}

/** Returns every Koin module the app starts with. */
fun getAllModules(): List<Module> = listOf(
    coreModule, analyticsModule, storageModule, featureModule, networkModule, networkLoggerModule, configModule,
    authModule, dataModule, repositoryModule, domainModule, serviceModule
)

/** Preferences, DataStore, files and the stored credentials. */
private val storageModule = module {
    // storageModule and configModule are declared after getAllModules. They are still top-level
    // values initialized with the file, so both are set by the time getAllModules runs.
    // credentialsModule() is called once here.
    includes(preferencesModule, dataStoreModule, fileModule, credentialsModule())
}

/** Feature flags and the app's own build and version details. */
private val configModule = module {
    // Included only through configModule, which getAllModules lists. Without that entry, these two
    // modules would not be loaded.
    includes(featureFlagsModule, appInfoProviderModule)
}
