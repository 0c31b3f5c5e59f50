/*
 * Koin module that pulls in the network logger bindings by inclusion.
 */
package chi.mobile.network.logger

import org.koin.dsl.module

val LoggerModule =
    module {
        includes(
            NetworkLoggerKoinModule,
        )
    }
