/*
 * Sends diagnostic reports. postDiagnostics switches to the IO dispatcher, builds a
 * DiagnosticRequest from the type name, stack trace, severity and optional ids, maps it with
 * domainMapper, and sends it through datasource. The send carries the session id that sessionStore
 * holds at that moment. Any Exception thrown while building, mapping or sending is caught, so
 * callers never see a failure.
 */
package com.raltetia.data.impl.repository

import diagnostics.DiagnosticRequest
import diagnostics.DiagnosticSeverity
import diagnostics.DiagnosticType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network.Logger2
import telemetry.DiagnosticsService
import telemetry.TelemetryMapper

internal class RoktDiagnosticRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: Logger2,
    private val domainMapper: TelemetryMapper,
    private val sessionStore: LocationFix,
) : DiagnosticsService {

    companion object

    private fun createDiagnostic(
        message: String,
        callStack: String,
        severity: DiagnosticSeverity,
        sessionId: String?,
        campaignId: String?,
        additionalInfo: Map<String, String>?,
    ): DiagnosticRequest {
        // Entries go in as sessionId, then campaignId, then additionalInfo, so keys in
        // additionalInfo win. For example, sessionId "s1" with additionalInfo {"sessionId" to "x"}
        // ends up with "x".
        val map = mutableMapOf<String, String>()

        sessionId?.run { map["sessionId"] = this }
        campaignId?.run { map["campaignId"] = this }
        additionalInfo?.run { map.putAll(this) }

        // The type name is wrapped in brackets, so ERROR becomes "[ERROR]".
        return DiagnosticRequest(
            diagnosticCode = "[$message]",
            stack = callStack,
            severity = severity,
            additionalInfo = map,
        )
    }

    override suspend fun postDiagnostics(
        type: DiagnosticType,
        stackTrace: String,
        severity: DiagnosticSeverity,
        sessionId: String?,
        campaignId: String?,
        additionalInfo: Map<String, String>?,
    ) {
        // The whole build, map and send step runs on ioDispatcher, so callers on the main
        // dispatcher are not blocked.
        withContext(ioDispatcher) {
            try {
                // The sessionId parameter only fills the request's additional info. The send
                // itself uses sessionStore.sessionId, so the two values can differ.
                datasource.sendDiagnostics(
                    request = domainMapper.mapDiagnostic(
                        data = createDiagnostic(
                            message = type.name,
                            callStack = stackTrace,
                            severity = severity,
                            sessionId = sessionId,
                            campaignId = campaignId,
                            additionalInfo = additionalInfo,
                        ),
                    ),
                    sessionId = sessionStore.sessionId,
                )
            } catch (e: Exception) {
                // sending diagnostics is best effort; failures are ignored
            }
        }
    }
}
