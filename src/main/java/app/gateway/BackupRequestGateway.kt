/*
 * Declares suspending sends for three customer support request types, bound in the Koin module to
 * a RequestForwarder.
 */
package app.gateway

import app.customersupport.model.DeleteAccountRequest
import app.customersupport.model.FeedbackRequest
import app.customersupport.model.ReportMissingActivityRequest

/**
 * Request gateway interface
 */
interface BackupRequestGateway {

    suspend fun sendSessionRequest(request: DeleteAccountRequest?)

    /**
     * Only this send rejects a null request.
     */
    suspend fun sendDeviceRequest(request: ReportMissingActivityRequest)

    suspend fun sendPaymentRequest(request: FeedbackRequest?)
}
