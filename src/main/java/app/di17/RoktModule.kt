/*
 * Registers how to build the Rokt data layer. Each concrete repository gets a module-scoped
 * factory, and each telemetry interface gets a forwarding binding that looks that repository up
 * through the component. Factories fetch their collaborators with get: by type, and for
 * dispatchers and scopes also by the names "IO", "MAIN" and "DIAGNOSTIC". Logger2, SdkSettings,
 * CacheRepository, DestroyRegistry and the named l0_2 and p0_2 values are requested here, but no
 * call in this module registers them.
 */
package app.di17

import android.content.Context
import app.di10.Module
import app.events2.SdkSettings
import app.font.DestroyRegistry
import app.http.HttpClient
import app.network.CacheRepository
import app.network.Logger2
import app.platform.Clock2
import app.platform.PreferenceStore
import com.raltetia.data.impl.repository.ConfigRepository
import com.raltetia.data.impl.repository.EventCache
import com.raltetia.data.impl.repository.EventRepository
import com.raltetia.data.impl.repository.ExperienceRepository
import com.raltetia.data.impl.repository.OfferRepository
import com.raltetia.data.impl.repository.OrchestratorRepository
import com.raltetia.data.impl.repository.RoktCoroutineApplicationScope
import com.raltetia.data.impl.repository.RoktDiagnosticRepositoryImpl
import com.raltetia.data.impl.repository.RoktTagRepository
import com.raltetia.data.impl.repository.StateRepository
import telemetry.AssetsRepository
import telemetry.ConfigSource
import telemetry.DiagnosticsService
import telemetry.EventsService
import telemetry.SessionTracker
import telemetry.TelemetryMapper
import telemetry.TelemetryMarker
import telemetry.ViewService
import app.coroutines.l0_2
import app.coroutines.p0_2

/**
 * roktTagId is not kept as a property; the RoktTagRepository factory lambda captures it from the
 * constructor, and appContext reaches only PreferenceStore.
 */
class RoktModule(
    private val appContext: Context,
    roktTagId: String,
) : Module() {
    /**
     * Registration order need not follow dependency order, because each get inside a factory or
     * binding lambda runs only when that lambda is invoked, not during init. That is why
     * ConfigSource and the other interfaces can be bound before their implementations are
     * registered.
     */
    init {
        provideModuleScoped(PreferenceStore::class.java, null, false) { PreferenceStore(appContext) }
        provideModuleScoped(Clock2::class.java, null, false) { Clock2() }

        provideModuleScoped(RoktTagRepository::class.java, null, false) {
            RoktTagRepository(
                get(Clock2::class.java),
                get(SdkSettings::class.java),
                get(PreferenceStore::class.java),
                tagId = roktTagId,
            )
        }

        // EventCache is built from RoktTagRepository, so it is tied to the tag id; OfferRepository
        // and OrchestratorRepository both request it.
        provideModuleScoped(EventCache::class.java, null, false) { EventCache(get(RoktTagRepository::class.java)) }
        // This HttpClient also serves as the TelemetryMapper: the next binding resolves that
        // interface to it, so ConfigRepository, RoktDiagnosticRepositoryImpl and
        // OrchestratorRepository all receive it under that type.
        provideModuleScoped(HttpClient::class.java, null, false) { HttpClient() }

        // Each interface is bound to the module-scoped implementation registered with it.
        provide(TelemetryMapper::class.java, { component -> component.get(HttpClient::class.java) }, null)
        provide(ConfigSource::class.java, { component -> component.get(ConfigRepository::class.java) }, null)
        provideModuleScoped(ConfigRepository::class.java, null, false) {
            ConfigRepository(
                dispatcher = get(l0_2::class.java, "IO"),
                telemetryMapper = get(TelemetryMapper::class.java),
                logger = get(Logger2::class.java),
            )
        }

        // Resolving ViewService builds OfferRepository, which needs SessionTracker and therefore
        // ExperienceRepository through the binding further down.
        provide(ViewService::class.java, { component -> component.get(OfferRepository::class.java) }, null)
        provideModuleScoped(OfferRepository::class.java, null, false) {
            OfferRepository(
                dispatcher = get(l0_2::class.java, "IO"),
                logger = get(Logger2::class.java),
                cacheRepository = get(CacheRepository::class.java),
                tagRepository = get(RoktTagRepository::class.java),
                eventCache = get(EventCache::class.java),
                sessionTracker = get(SessionTracker::class.java),
                settingsRepository = get(SdkSettings::class.java),
                keyValueStore = get(PreferenceStore::class.java),
                clock = get(Clock2::class.java),
            )
        }

        // EventRepository takes EventsService, which resolves to OrchestratorRepository, so asking
        // for TelemetryMarker also pulls in the orchestrator and its dependencies.
        provide(TelemetryMarker::class.java, { component -> component.get(EventRepository::class.java) }, null)
        provideModuleScoped(EventRepository::class.java, null, false) {
            EventRepository(
                dispatcher = get(l0_2::class.java, "IO"),
                eventsService = get(EventsService::class.java),
            )
        }

        // RoktDiagnosticRepositoryImpl needs neither DiagnosticsService nor a coroutine scope.
        // This lets RoktCoroutineApplicationScope below depend on DiagnosticsService without
        // forming a cycle.
        provide(DiagnosticsService::class.java, { component -> component.get(RoktDiagnosticRepositoryImpl::class.java) }, null)
        provideModuleScoped(RoktDiagnosticRepositoryImpl::class.java, null, false) {
            RoktDiagnosticRepositoryImpl(
                dispatcher = get(l0_2::class.java, "IO"),
                logger = get(Logger2::class.java),
                telemetryMapper = get(TelemetryMapper::class.java),
                tagRepository = get(RoktTagRepository::class.java),
            )
        }

        provide(SessionTracker::class.java, { component -> component.get(ExperienceRepository::class.java) }, null)
        provideModuleScoped(ExperienceRepository::class.java, null, false) {
            ExperienceRepository(
                dispatcher = get(l0_2::class.java, "IO"),
                logger = get(Logger2::class.java),
                clock = get(Clock2::class.java),
            )
        }

        // AssetsRepository is served by StateRepository, which needs only a logger.
        provide(AssetsRepository::class.java, { component -> component.get(StateRepository::class.java) }, null)
        provideModuleScoped(StateRepository::class.java, null, false) {
            StateRepository(logger = get(Logger2::class.java))
        }

        // The unnamed p0_2 binding resolves to this application scope. The "DIAGNOSTIC" p0_2
        // passed to it as diagnosticScope is a separate named lookup.
        provide(p0_2::class.java, { component -> component.get(RoktCoroutineApplicationScope::class.java) }, null)
        provideModuleScoped(RoktCoroutineApplicationScope::class.java, null, false) {
            RoktCoroutineApplicationScope(
                roktMainDispatcher = get(l0_2::class.java, "MAIN"),
                roktDiagnosticsService = get(DiagnosticsService::class.java),
                diagnosticScope = get(p0_2::class.java, "DIAGNOSTIC"),
                destroyRegistry = get(DestroyRegistry::class.java),
            )
        }

        // OrchestratorRepository gets the unnamed p0_2, which is RoktCoroutineApplicationScope, as
        // its coroutineScope. Building it therefore also resolves OfferRepository,
        // ExperienceRepository and RoktDiagnosticRepositoryImpl through their interface bindings.
        provide(EventsService::class.java, { component -> component.get(OrchestratorRepository::class.java) }, null)
        provideModuleScoped(OrchestratorRepository::class.java, null, false) {
            OrchestratorRepository(
                coroutineScope = get(p0_2::class.java),
                ioDispatcher = get(l0_2::class.java, "IO"),
                logger = get(Logger2::class.java),
                diagnosticsService = get(DiagnosticsService::class.java),
                viewService = get(ViewService::class.java),
                telemetryMapper = get(TelemetryMapper::class.java),
                tagRepository = get(RoktTagRepository::class.java),
                eventCache = get(EventCache::class.java),
            )
        }
    }
}
