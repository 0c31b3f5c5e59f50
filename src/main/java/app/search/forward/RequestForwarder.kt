/*
 * Passes each BackupRequestGateway request unchanged to the wrapped RequestGateway, suspending
 * until that gateway's matching method returns.
 */
package app.search.forward

import app.customersupport.model.DeleteAccountRequest
import app.customersupport.model.FeedbackRequest
import app.customersupport.model.ReportMissingActivityRequest
import app.gateway.BackupRequestGateway
import app.gateway.RequestGateway

class RequestForwarder(
    private val provider: RequestGateway
) : BackupRequestGateway {
    override suspend fun sendDeviceRequest(request: ReportMissingActivityRequest) {
        provider.sendDeviceRequest(request)
    }

    /**
     * A null request is forwarded as it is, since RequestForwarder adds no checks of its own.
     */
    override suspend fun sendPaymentRequest(request: FeedbackRequest?) {
        provider.sendPaymentRequest(request)
    }

    override suspend fun sendSessionRequest(request: DeleteAccountRequest?) {
        provider.sendSessionRequest(request)
    }
}
