package chi.mobile.network.logger

import metrics.MetricsProvider
import org.koin.dsl.module

val NetworkLoggerKoinModule =
    module {
        factory<RequestLogger> { LanvoTroRequestLogger() }
        // The timing interceptor the legacy REST client adds (ChoiceData hands it to ServiceRegistry).
        single<MetricsProvider> { MetricsProvider() }
    }
