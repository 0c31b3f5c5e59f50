package app.guest.promotion

import upsell3.UpsellResponse
import app.confirmation2.ConfirmationLookup
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * [ConfirmationLookup] backed by the HTTP client. Performs
 * `GET guestpromotion/upsell/reservation/{confirmationId}/long-poll` and
 * reads the response body as an [UpsellResponse].
 */
internal class MiriVexGuestPromotionProvider(
    private val httpClient: HttpClient,
) : ConfirmationLookup {

    /**
     * The confirmation id goes into the path as given, and the body is read as UpsellResponse
     * without a status check here.
     */
    override suspend fun lookupConfirmation(confirmationId: String): UpsellResponse =
        httpClient
            .get("guestpromotion/upsell/reservation/$confirmationId/long-poll")
            .body()
}
