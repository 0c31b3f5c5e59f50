/*
 * Binds CallerInvoker as a Koin singleton CallerAdapter over the resolved Caller.
 */
package app.caller

import app.call.Caller
import org.koin.dsl.module

val CallerModule = module {
    single<CallerInvoker> {
        CallerAdapter(
            get<Caller>()
        )
    }
}
