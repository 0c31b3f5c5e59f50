/*
 * Builds a Koin module that binds EventHandler as a single CallerEventHandler wrapping whatever
 * EventTracker the container resolves.
 */
package analytics

import analytics2.EventTracker
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Exposes the event module.
 */
val module: Module = module { defineModule() }

private fun Module.defineModule() {

    /**
     * Event handler
     */
    single<EventHandler> {
        createEventHandler()
    }
}

private fun Scope.createEventHandler(): EventHandler {
    // Resolution fails on first use if no EventTracker is registered.
    return CallerEventHandler(get<EventTracker>())
}
