/*
 * Reports the current navigation screen name while navigation tracking is enabled in settings. On
 * each successful page-instrumentation event it finds Compose compositions in the root views,
 * collects h0_2 objects from their slot tables or, failing that, from SaveableStateRegistry
 * providers, and attaches one shared listener to each new one. Destination callbacks turn the
 * route into a screen name and report it after a 100 ms delay, so rapid changes are coalesced.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import java.util.WeakHashMap
import app.bundle.types.b1_2
import app.bundle.types.h0_2

/**
 * Tracks screen names from destination changes of navigation controllers.
 *
 * On [PageEventSource.PageEvent.PAGE_INSTRUMENTATION_SUCCESSFUL_END] it adds a destination listener
 * to every controller found in the Compose slot tables of the current views.
 */
class PageScreenTracker(
    private val resolver: ComposeSlotInspector,
    private val viewSource: ViewSource,
    private val composeHelper: ComposeViewHelper,
    private val settings: InstrumentSettings,
    pageEventSource: PageEventSource
) {

    // While true, destination callbacks are ignored (set while listeners are being added)
    private var registering = true
    /**
     * Used as a weak set: keys do not keep controllers alive, and each controller is listened to
     * at most once across passes.
     */
    private val observers = WeakHashMap<h0_2, Void?>()
    @SuppressLint("RestrictedApi") private val observer = h0_2.c_2 { controller, destination, arguments -> onDestinationChanged(controller, destination, arguments) }
    /**
     * Written by destination callbacks and read later by the delayed report task.
     */
    @Volatile private var currentScreen = ""
    @Volatile private var flushScheduled = false

    init {
        if (settings.isEnabled() && settings.config().navigationTracking) {
            pageEventSource.addListener { event ->
                if (event == PageEventSource.PageEvent.PAGE_INSTRUMENTATION_SUCCESSFUL_END) {
                    registerObservers()
                }
            }
        }
    }

    /** Returns whether sending the current screen name has been scheduled. */
    val flushScheduledValue: Boolean get() = flushScheduled

    private fun registerObservers() {
        val compositions = viewSource.rootViews()
            .mapNotNull { ComposeViewHelper.findCompositionInView(it) }

        for (composition in compositions) {
            try {
                var controllers: Set<h0_2> = (ComposeSlotInspector.findSlotTable(composition)?.z()?.asSequence()
                    ?.filterIsInstance<h0_2>() ?: emptySequence()).toSet()

                if (controllers.isEmpty()) {
                    // Fall back to controllers reachable through the composition's state registries
                    controllers = (ComposeSlotInspector.findSlotTable(composition)?.z()?.asSequence()
                        ?.filterIsInstance<SaveableStateRegistry>() ?: emptySequence())
                        .map { registry -> resolver.readValueProviders(registry) }
                        .flatten()
                        .mapNotNull { resolver.valueFromProvider(it) }
                        .filterIsInstance<h0_2>()
                        .toSet()
                }

                // Skips controllers that already have the listener from an earlier pass.
                val newObservers = controllers.filter { !observers.containsKey(it) }

                if (newObservers.isNotEmpty()) {
                    // Callbacks arriving during the i calls are dropped while this is true.
                    registering = true
                    for (controller in newObservers) {
                        observers[controller] = null
                        controller.i(observer)
                    }
                    registering = false
                }
            } catch (e: Throwable) {
                // Resets the flag so a failure partway through does not leave callbacks ignored.
                registering = false
            }
        }
    }

    private fun onDestinationChanged(controller: h0_2, destination: b1_2, arguments: Bundle?) {
        val route = try {
            destination.y()
        } catch (e: NoSuchMethodError) {
            destination.s()?.toString()
        }
        // For example, "detail/{id}?tab={t}" becomes "detail/{id}" and then "detail/id".
        val newScreen = (route ?: destination.p())
            .substringBefore("?")
            .replace("{", "").replace("}", "")

        if (!registering && newScreen.isNotEmpty()) {
            currentScreen = newScreen
            // Only the first change schedules a report; later changes within 100 ms just overwrite
            // currentScreen, so the latest name is sent.
            if (!flushScheduled) {
                flushScheduled = true
                TaskScheduler.runDelayed({
                    flushScheduled = false
                    // Settings are checked when the report fires, not when it is scheduled.
                    if (settings.isActive()) {
                        settings.pageReporter().reportPage(currentScreen)
                    }
                }, 100)
            }
        }
    }

}
