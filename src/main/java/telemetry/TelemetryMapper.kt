/*
 * Translates between network and app types in both directions: init and layout responses become
 * InitResponseModel and PlacementSession, while event and diagnostic request models become their
 * network request forms.
 */
package telemetry

import app.placement.PlacementSession
import diagnostics.DiagnosticRequest
import event.model.EventRequestModel
import init.model.InitResponseModel
import network.diagnostic.NetworkDiagnosticRequest
import network.event.EventRequest
import network.init.InitResponse
import network.model.LayoutResponse

interface TelemetryMapper {
    fun mapInit(initResponse: InitResponse): InitResponseModel
    fun mapExperience(experienceResponse: LayoutResponse): PlacementSession
    fun mapEvent(eventRequestModel: EventRequestModel): EventRequest
    fun mapDiagnostic(diagnosticRequestModel: DiagnosticRequest): NetworkDiagnosticRequest
}
