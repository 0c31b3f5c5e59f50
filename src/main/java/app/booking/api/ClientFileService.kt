package app.booking.api

import com.drabenix.androiddata.service.webapi.model.response.ClientFileLookupServiceResponse
import com.drabenix.androidcommon.util.Logger2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import servicecall.ServiceCall
import java.io.IOException
import java.util.Locale

class ClientFileService(caller: ClientFileApi) : ServiceResponseHelper() {

  private val api: ClientFileApi = caller;

  fun getClientFile(clientFileId: String): ClientFileLookupServiceResponse {
    Logger2.debug("ClientFileService#getClientFile($clientFileId)")
    try {
      // Locale.US keeps the uppercase mapping independent of the device locale, so "ab12i" always
      // becomes "AB12I". A dotted İ, as a Turkish locale would produce, never appears. An
      // IOException is rethrown through toApiException.
      return checkResponse(api.fetchClientFile(clientFileId.uppercase(Locale.US), null).execute())!!
    } catch (e: IOException) {
      throw toApiException(e)
    }
  }

  interface ClientFileApi {
    @GET("webapi/client-file/{clientFileId}")
    fun fetchClientFile(@Path("clientFileId") clientFileId: String, @Query("include") include: List<String>?):
      ServiceCall<ClientFileLookupServiceResponse>;
  }
}
