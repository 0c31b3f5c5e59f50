/*
 * Adapts a ConfirmationLookup to ConfirmationFetcher by passing the id straight through and
 * returning the lookup's result.
 */
package gateways

import app.confirmation2.ConfirmationFetcher
import app.confirmation2.ConfirmationLookup

internal class ConfirmationStatusDelegate(private val provider: ConfirmationLookup):
    ConfirmationFetcher {
    override suspend fun fetchConfirmation(confirmationId: String) =
        provider.lookupConfirmation(confirmationId)
}
