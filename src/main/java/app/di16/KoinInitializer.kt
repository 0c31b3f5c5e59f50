package app.di16

import account.accountModule
import amenitiesdata.amenitiesDataModule
import amenitiesservice.amenitiesServiceModule
import analytics.analyticsModule
import app.appModule
import app.startupModule
import app.viewModelModule
import auth.authModule
import booking.bookingModule
import calendar.calendarModule
import checkout.checkoutModule
import chi.mobile.environment.DefaultEnvironment
import chi.mobile.environment.Environment
import chi.mobile.feature.tellenix.tellenixModule
import chi.mobile.feature.tellenix.tellenixServiceModule
import chi.mobile.feature.hybrid.hybridModule
import chi.mobile.feature.notifications.notificationsModule
import chi.mobile.feature.webview.webViewModule
import chi.mobile.network.logger.networkLoggerModule
import chi.mobile.service.booking.bookingServiceModule
import config.configModule
import consent.consentModule
import contentdata.contentDataModule
import contentservice.contentServiceModule
import app.account.modules.daoModule
import app.account.modules.databaseModule
import app.account.modules.migrationModule
import app.account.modules.preferencesModule
import deals.dealsModule
import deeplink.deeplinkModule
import app.environment.EnvironmentPreferences
import app.environment.ReadOnlyEnvironmentPreferences
import envconfig.getCurrentEnvironmentSync
import favorites.favoritesModule
import feedback.feedbackModule
import help.helpModule
import help.supportModule
import home.homeModule
import hoteldata.hotelCacheModule
import hoteldata.hotelDataModule
import hoteldomain.hotelDomainModule
import hotelrepository.hotelRepositoryModule
import hotelservice.hotelServiceModule
import kotlinx.coroutines.runBlocking
import locationdata.locationDataModule
import locationservice.locationServiceModule
import loyalty.loyaltyModule
import map.mapModule
import member.memberModule
import memberdata.memberDataModule
import memberdomain.memberDomainModule
import memberrepository.memberRepositoryModule
import memberservice.memberServiceModule
import network.ApiHost
import network.networkModule
import offersdata.offersDataModule
import offersdomain.offersDomainModule
import offersrepository.offersRepositoryModule
import offersservice.offersServiceModule
import onboarding.onboardingModule
import app.di.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import payment.paymentModule
import paymentservice.paymentServiceModule
import pointsdata.pointsDataModule
import pointsservice.pointsServiceModule
import profile.profileModule
import profiledata.profileDataModule
import profiledomain.profileDomainModule
import profilerepository.profileRepositoryModule
import profileservice.profileServiceModule
import property.propertyAmenitiesModule
import property.propertyDetailsModule
import property.propertyModule
import property.propertyPhotosModule
import property.propertyPoliciesModule
import property.propertyReviewsModule
import rates.ratesModule
import rates.roomsModule
import ratesdata.ratesDataModule
import ratesservice.ratesServiceModule
import reservationdata.reservationDataModule
import reservationdomain.reservationDomainModule
import reservationrepository.reservationRepositoryModule
import reservations.reservationsModule
import reservationservice.reservationServiceModule
import reviewsdata.reviewsDataModule
import reviewsservice.reviewsServiceModule
import rewards.rewardsModule
import roomsdata.roomsDataModule
import roomsservice.roomsServiceModule
import search.searchModule
import searchresults.destinationsModule
import searchresults.filtersModule
import searchresults.searchResultsModule
import searchservice.searchServiceModule
import settings.settingsModule
import share.shareModule
import shared.sharedModule
import signin.registrationModule
import signin.signInModule
import staysdata.staysDataModule
import staysservice.staysServiceModule
import storage.storageModule
import trips.tripsModule
import wallet.walletModule
import walletdata.walletDataModule
import walletservice.walletServiceModule
import xh0.s2_2

private val environmentModule = module {
    // Registered under the DefaultEnvironment qualifier, so it does not clash with the unqualified
    // Environment factory below. This entry is always QA.
    single<Environment>(named<DefaultEnvironment>()) { Environment.QA }

    factory<ReadOnlyEnvironmentPreferences> { EnvironmentPreferences() }

    // A factory, so every injection calls getCurrentEnvironmentSync again instead of reusing a
    // value fixed at startup.
    factory<Environment> {
        getCurrentEnvironmentSync(get<ReadOnlyEnvironmentPreferences>())
    }

    // Cookie values for the API host; empty when the cookie is not set.
    factory<String>(named("ChVisitorId")) {
        val cookieManager = get<oh0.e_2>()
        val session = get<s2_2>(named<ApiHost>())

        // This is a factory, so the lookup runs on every injection. runBlocking holds the
        // resolving thread until the cookie list for the ApiHost session returns. Only the first
        // cookie with a matching name is used.
        runBlocking {
            println(session)
            cookieManager.z0(session)
                .firstOrNull { it.p() == "ChVisitorId" }?.u().orEmpty()
        }
    }
    // Same lookup as ChVisitorId, matched on CHIJSESSIONID instead; the result is empty when no
    // such cookie exists.
    factory<String>(named("CHIJSESSIONID")) {
        val cookieManager = get<oh0.e_2>()
        val session = get<s2_2>(named<ApiHost>())

        runBlocking {
            cookieManager.z0(session)
                .firstOrNull { it.p() == "CHIJSESSIONID" }?.u().orEmpty()
        }
    }
}

private val coreModule = module {
    // includes folds these modules into one, so loading coreModule brings in every definition of
    // environmentModule and searchModule.
    includes(environmentModule, searchModule)
}

/**
 * Grouping here only bundles modules for getAllModules. Koin resolves a definition from any loaded
 * module, whichever group declares it.
 */
private val featureModule = module {
    includes(
        homeModule, databaseModule, daoModule, migrationModule, preferencesModule, sharedModule, accountModule,
        appModule, startupModule, viewModelModule, onboardingModule, tellenixModule, tellenixServiceModule,
        bookingModule, checkoutModule, paymentModule, reservationsModule, dealsModule, loyaltyModule, hybridModule,
        mapModule, profileModule, rewardsModule, notificationsModule, helpModule, supportModule, propertyModule,
        propertyDetailsModule, propertyPhotosModule, propertyAmenitiesModule, propertyReviewsModule,
        propertyPoliciesModule, signInModule, registrationModule, settingsModule, favoritesModule, tripsModule,
        ratesModule, roomsModule, consentModule, deeplinkModule, shareModule, searchResultsModule, filtersModule,
        destinationsModule, calendarModule, walletModule, memberModule, webViewModule, feedbackModule
    )
}

private val dataModule = module {
    includes(
        hotelDataModule, reservationDataModule, memberDataModule, pointsDataModule, offersDataModule,
        ratesDataModule, roomsDataModule, reviewsDataModule, hotelCacheModule, staysDataModule, walletDataModule,
        profileDataModule, amenitiesDataModule, locationDataModule, contentDataModule
    )
}

private val repositoryModule = module {
    includes(
        hotelRepositoryModule,
        reservationRepositoryModule,
        memberRepositoryModule,
        offersRepositoryModule,
        profileRepositoryModule
    )
}

private val serviceModule = module {
    // sharedModule is also included by featureModule, so a change to it affects both groups.
    includes(
        hotelServiceModule, sharedModule, bookingServiceModule, reservationServiceModule, memberServiceModule,
        searchServiceModule, ratesServiceModule, roomsServiceModule, offersServiceModule, pointsServiceModule,
        reviewsServiceModule, paymentServiceModule, profileServiceModule, walletServiceModule, staysServiceModule,
        locationServiceModule, contentServiceModule, amenitiesServiceModule
    )
}

private val domainModule = module {
    includes(
        hotelDomainModule,
        reservationDomainModule,
        memberDomainModule,
        offersDomainModule,
        profileDomainModule
    )
}

/** Returns every Koin module the app starts with. */
fun getAllModules(): List<Module> = listOf(
    coreModule, analyticsModule, storageModule, featureModule, networkModule, networkLoggerModule, configModule,
    authModule, dataModule, repositoryModule, domainModule, serviceModule
)
