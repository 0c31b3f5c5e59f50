package app.tracking

import analytics.AnalyticsTracker
import analytics3.BasicAnalytics
import analytics5.AnalyticsTrackerAdapter
import app.analytics.client.TargetTracker
import app.checkout2.TrackingConsent
import app.checkout2.TrackingConsentManager
import kochava.KochavaTracker
import org.koin.dsl.module
import tracking.CallerEventSink
import tracking.EventSink

val trackingModule = module {
    // The app's Adobe tracker (AnalyticsTracker's statics) as the TargetTracker the page tracker
    // and the sign-up screens report to.
    single<TargetTracker> { AnalyticsTrackerAdapter() }
    // Single shared instance, exposed only through the Tracker2 interface.
    single<Tracker2> {
        TrackerDelegate(get<TargetTracker>())
    }
    // The tracking consent (CASL) the Application starts and the Java screens read.
    single<TrackingConsent> { TrackingConsentManager(get(), get()) }
    // The page tracker the screens report to, over the Tracker2 above, as AnalyticsProvider makes
    // for each module.
    single<AnalyticsTracker> { BasicAnalytics(get()) }
    // The screens' named events (bookings, favourites ...) go to the event tracker (Kochava).
    single<EventSink> { CallerEventSink(KochavaTracker(get())) }
}
