/*
 * Declares the Koin modules that map each type the app asks for to a concrete object, grouped by
 * environment, Braze, session, Firebase, auth and Kochava. Most bindings are single, built once on
 * first request and then shared, while factory bindings produce their value again on each request.
 * Each get() is resolved by type from whichever loaded module provides it, so these modules are
 * meant to be loaded together.
 */
package app.di3

import analytics2.EventTracker
import app.analytics3.BrazeAnalyticsTracker
import app.firebase.Firebase
import chi.mobile.environment.Environment
import chi.mobile.environment.EnvironmentHolder
import com.drabenix.android.util.braze.BrazeAnalytics
import com.drabenix.android.util.braze.BrazeSdk
import com.drabenix.android.util.braze.BrazeSdkImpl
import com.drabenix.android.util.braze.RealBrazeContentCards
import analytics.ItemQueue
import com.drabenix.android.util.firebase.AnalyticsTracker
import com.drabenix.android.util.firebase.FirebaseAnalyticsCaller
import com.drabenix.android.util.firebase.FirebaseCrashlyticsLogger
import crashreporting.CrashlyticsCaller
import app.analytics.client.AdobeTargetCaller
import app.analytics.client.TargetContent
import com.drabenix.android.util.firebase.FirebaseEventTracker
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.android.util.firebase.RemoteConfigProvider
import app.environment.EnvironmentPreferences
import app.environment.ReadOnlyEnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import analytics4.KochavaSdkTracker
import analytics4.KochavaTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module
import qualifiers.BrazeQualifier
import tracking.AttributionSdkTracker
import tracking.AttributionTracker
import tracking.AttributionTrackerImpl
import lorrovia.LorroviaCaller
import lorrovia.LorroviaCallerImpl
import lorrovia.LorroviaHelper
import app.checkout2.CoilImageLoader
import app.checkout2.ImageLoader
import app.checkout2.TaskExecutors
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.guest.manager.GuestDataManagerHelper
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.guest.manager.GuestProfileManagerImpl
import org.greenrobot.eventbus.EventBus
import persistence.PersistenceManager
import storage.PersistenceStore

val environmentModule = module {
    // Qualified by name, so it never answers a plain get<Environment>(), which goes to the factory
    // below instead.
    single(named<EnvironmentHolder>()) { Environment.PROD }
    factory<EnvironmentPreferences> { ReadOnlyEnvironmentPreferences() }
    // A factory, so each request reads the current environment again from a fresh preferences
    // object rather than keeping the first answer.
    factory<Environment> { get<EnvironmentPreferences>().getCurrentEnvironmentSync() }
}
val brazeModule = module {
    single<BrazeSdk> { BrazeSdkImpl(get(), get()) }
    // The screens' named events (analytics.EventHandler) go to Braze.
    single<EventTracker> { BrazeAnalyticsTracker(get()) }
    // The third argument must name BrazeQualifier, because an unqualified get() would not find the
    // PersistenceManager registered under that qualifier.
    single<BrazeAnalytics> { BrazeAnalytics(get(), get(), get(named<BrazeQualifier>()), get()) }
    // The store BrazeAnalytics keeps each user's attributes in.
    single<PersistenceManager>(named<BrazeQualifier>()) { PersistenceManager(PersistenceStore()) }
    // The in-app inbox: Braze's content cards.
    single<ItemQueue> { RealBrazeContentCards(get()) }
    // This device's id under the "deviceId" name the push preferences screen matches the
    // profile's mobile devices by: the id Braze registers the device under for push; empty
    // while Braze is off.
    factory<String>(named("deviceId")) { get<BrazeSdk>().getCurrentUserId().orEmpty() }
}
val sessionModule = module {
    single<AttributionTracker> { AttributionTrackerImpl(get(), get()) }
    single<AttributionSdkTracker> { AttributionSdkTracker(get()) }
    // The executors and the signed-in guest's profile, shared by the Java screens (through
    // KoinLocator) and the stays and checkout models.
    single<TaskExecutors> { TaskExecutors() }
    single<ImageLoader> { CoilImageLoader() }
    // Hands out whatever ChoiceData.instance holds at the moment of each request, without Koin
    // keeping a copy of its own.
    factory<ChoiceData> { ChoiceData.instance }
    // The process-wide default bus, so code calling EventBus.getDefault() directly and code
    // injecting EventBus use the same bus.
    single<EventBus> { EventBus.getDefault() }
    single<GuestProfileManager> {
        // The helper is built inline and not registered, so only this manager holds it.
        GuestProfileManagerImpl(get(), get(), GuestDataManagerHelper(get(), get()))
    }
}
val firebaseModule = module {
    single<FirebaseAnalyticsCaller> { FirebaseAnalyticsCaller() }
    single<FirebaseCrashlyticsLogger> { FirebaseCrashlyticsLogger() }
    single<FirebaseEventTracker> { FirebaseEventTracker() }
    single<TargetContent> { AdobeTargetCaller() }

    single<FirebaseUtil> {
        FirebaseUtil(
            get(),
            get(),
            get(),
            get(),
            get()
        ).apply {
            // Runs once, when FirebaseUtil is first requested, so the Firebase alias below always
            // returns an initialized object.
            initialize(get())
        }
    }

    // Interfaces resolve to the singletons registered above
    single<Firebase> { get<FirebaseUtil>() }
    // Returns the FirebaseAnalyticsCaller singleton itself, so both types share one instance and
    // its state.
    single<AnalyticsTracker> { get<FirebaseAnalyticsCaller>() }
    single<CrashlyticsCaller> { get<FirebaseCrashlyticsLogger>() }

    // Remote config lookups are served by the FirebaseEventTracker singleton.
    single<RemoteConfigProvider> { get<FirebaseEventTracker>() }
}
val authModule = module {
    single<LorroviaCaller> { LorroviaCallerImpl(get(), get()) }
    single<LorroviaHelper> { LorroviaHelper(get()) }
}
val kochavaModule = module {
    single<KochavaTracker> { KochavaSdkTracker() }
}
