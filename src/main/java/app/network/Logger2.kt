/*
 * Declares the suspend network calls: sending diagnostics, timings and events under a session id,
 * fetching a layout and the config, and downloading icons and a custom font.
 */
package app.network

import app.timings.model.TimingsRequest
import network.api.ConfigResponse
import network.api.LayoutRequest
import network.diagnostic.NetworkDiagnosticRequest
import network.event.EventRequest
import network.model.NetworkExperienceResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url

public interface Logger2 {

    public suspend fun sendDiagnostics(
        diagnosticRequest: NetworkDiagnosticRequest,
        sessionId: String,
    )

    public suspend fun sendTimings(
        timingsRequest: TimingsRequest,
        sessionId: String,
        pageId: String,
        pageInstanceGuid: String,
    )

    public suspend fun sendEvents(
        eventRequests: @JvmSuppressWildcards List<EventRequest>,
        sessionId: String,
    )

    public suspend fun fetchLayout(
        layoutRequest: LayoutRequest,
        sessionId: String,
    ): NetworkExperienceResponse

    public suspend fun fetchConfig(): ConfigResponse

    public suspend fun downloadRoktIcons(@Url roktIconsUrl: String): Response<Void>

    public suspend fun downloadCustomFont(@Url customFontUrl: String): ResponseBody
}
