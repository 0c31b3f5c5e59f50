/*
 * Provides an app-wide coroutine scope that runs on the main dispatcher under a SupervisorJob, so
 * one failing child does not cancel its siblings. Uncaught exceptions go to a handler that posts
 * them as error diagnostics on a separate scope. A destroy callback cancels both this scope and
 * the diagnostic scope.
 */
package com.raltetia.data.impl.repository

import diagnostics.DiagnosticType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.font.DestroyHandler
import app.font.DestroyRegistry
import platform.ExceptionFilter
import telemetry.DiagnosticsService

class RoktCoroutineApplicationScope(
    private val mainDispatcher: CoroutineDispatcher,
    val diagnosticRepository: DiagnosticsService,
    val diagnosticScope: CoroutineScope,
    lifeCycleObserver: DestroyRegistry,
) : CoroutineScope {

    /**
     * The destroy callback reads coroutineContext only when it runs, after the property has been
     * assigned.
     */
    init {
        lifeCycleObserver.register(
            object : DestroyHandler {
                override fun destroy() {
                    // After this, coroutines launched in this scope are cancelled at once.
                    coroutineContext.cancel()
                    diagnosticScope.coroutineContext.cancel()
                }
            },
        )
    }

    private val handler: CoroutineExceptionHandler = ExceptionHandler()

    /**
     * Built once, so every read returns the same context with the same SupervisorJob.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + mainDispatcher + handler

    /**
     * It is an inner class so it can reach diagnosticScope and diagnosticRepository. The
     * CoroutineExceptionHandler key lets the context find it.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Reporting stops once the diagnostic scope has been cancelled, for example after
            // destroy, or when the filter rejects the exception.
            if (!diagnosticScope.isActive || !ExceptionFilter.shouldReport(exception)) return

            // Posting is launched rather than awaited, so the handler returns without suspending.
            diagnosticScope.launch {
                diagnosticRepository.postDiagnostics(
                    type = DiagnosticType.ERROR,
                    stackTrace = exception.stackTraceToString(),
                )
            }
        }
    }
}
