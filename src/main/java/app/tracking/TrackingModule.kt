package app.tracking

import app.analytics.client.TargetTracker
import org.koin.dsl.module

val trackingModule = module {
    // Single shared instance, exposed only through the Tracker2 interface.
    single<Tracker2> {
        TrackerDelegate(get<TargetTracker>())
    }
}
