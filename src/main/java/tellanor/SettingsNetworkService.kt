/*
 * Fetches settings over the network from a request built by the campaign API, and hands the client
 * two lambdas. The first parses a response body into SettingsModel with Moshi, and the second
 * throws RequestApiException carrying the request.
 */
package tellanor

import app.error.ApiException
import app.feedback.CampaignApi
import app.network.NetworkClient
import com.squareup.moshi.Moshi
import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import com.lorrovia.sdk.ubform.utils.ext.a
import com.lorrovia.sdk.ubform.utils.ext.b
import kotlinx.coroutines.flow.Flow

internal class SettingsNetworkService(
    private val client: NetworkClient,
    private val requestBuilder: CampaignApi,
    private val moshi: Moshi,
) : SettingsRemoteSource {
    override fun fetchSettings(): Flow<SettingsModel> {
        val request = requestBuilder.getForms()
        return client
            .a(request)
            .b(
                {
                    // A missing body or a JSON null result throws through the !! assertions.
                    moshi.adapter(SettingsModel::class.java).fromJson(it.body!!)!!
                },
                {
                    throw ApiException.RequestApiException(request, it)
                },
            )
    }
}
