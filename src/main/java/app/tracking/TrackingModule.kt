package app.tracking

import app.analytics.client.TargetTracker
import app.checkout2.TrackingConsent
import app.checkout2.TrackingConsentManager
import org.koin.dsl.module

val trackingModule = module {
    // Single shared instance, exposed only through the Tracker2 interface.
    single<Tracker2> {
        TrackerDelegate(get<TargetTracker>())
    }
    // The tracking consent (CASL) the Application starts and the Java screens read.
    single<TrackingConsent> { TrackingConsentManager(get(), get()) }
}
