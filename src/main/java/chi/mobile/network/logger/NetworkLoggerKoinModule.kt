package chi.mobile.network.logger

import org.koin.dsl.module

val NetworkLoggerKoinModule =
    module {
        factory<RequestLogger> { LanvoTroRequestLogger() }
    }
