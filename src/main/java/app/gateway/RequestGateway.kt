/*
 * Declares the same three suspending support sends as BackupRequestGateway; the Koin module
 * injects it into a RequestForwarder.
 */
package app.gateway

import app.customersupport.model.DeleteAccountRequest
import app.customersupport.model.FeedbackRequest
import app.customersupport.model.ReportMissingActivityRequest

interface RequestGateway {

    suspend fun sendSessionRequest(request: DeleteAccountRequest?)

    suspend fun sendDeviceRequest(request: ReportMissingActivityRequest)

    suspend fun sendPaymentRequest(request: FeedbackRequest?)
}
