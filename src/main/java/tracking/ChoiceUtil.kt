package tracking

import android.content.Context
import android.net.Uri
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.response.ClientFileResponse
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.android.prefs.SearchPreferences
import java.util.Calendar
import java.util.Locale

/**
 * Pmf (travel agent promotion code) and client file helpers shared by deep links, checkout and
 * analytics. A pmf comes in on a deep link, is kept in [SearchPreferences] for
 * [PMF_DAYS_VALID] days and is turned into a travel agent IATA number through the pmfMap of the
 * configurations.
 */
object ChoiceUtil {

    /** Days a pmf from a deep link stays valid, as long as the other affiliate tracking data. */
    private const val PMF_DAYS_VALID = 7

    /** clientFileType of a travel agent client file. */
    private const val CLIENT_FILE_TYPE_TRAVEL_AGENT = "TA"

    /**
     * Stores the uri's pmf with today as its start date; it expires after [PMF_DAYS_VALID] days.
     * A blank pmf is ignored.
     */
    @JvmStatic
    fun applyPmf(context: Context, uri: Uri) {
        val pmf = uri.getQueryParameter("pmf")
        if (pmf.isNullOrBlank()) {
            return
        }
        val searchPreferences = SearchPreferences(context)
        val now = Calendar.getInstance()
        searchPreferences.pmf = pmf
        searchPreferences.setPmfStartDate(now.timeInMillis)
        now.add(Calendar.DAY_OF_YEAR, PMF_DAYS_VALID)
        searchPreferences.setPmfExpiration(now.timeInMillis)
    }

    /**
     * The IATA number the configurations map the stored, unexpired pmf to, or null when there is
     * no pmf or the map does not know it.
     */
    @JvmStatic
    fun getTravelAgentIata(choiceData: ChoiceData): String? {
        val pmf = SearchPreferences(choiceData).pmf
        if (pmf.isNullOrBlank()) {
            return null
        }
        val pmfMap = ConfigPreferences(choiceData).configurations.pmfMap
        return pmfMap[pmf] ?: pmfMap[pmf.lowercase(Locale.US)]
    }

    /** True when the client file of the response is a travel agent's. */
    @JvmStatic
    fun isTravelAgentResponse(clientFileResponse: ClientFileResponse?): Boolean =
        clientFileResponse?.clientFile?.clientFileType.equals(CLIENT_FILE_TYPE_TRAVEL_AGENT, ignoreCase = true)

    /** The type code sent with analytics: the stored, unexpired pmf, or null. */
    @JvmStatic
    fun getTypeCode(choiceData: ChoiceData): String? = SearchPreferences(choiceData).pmf?.takeIf { it.isNotBlank() }

    /** True when the response is the primary client file held by [ChoiceData]. */
    @JvmStatic
    fun isClientFilePrimary(clientFileResponse: ClientFileResponse?): Boolean =
        clientFileResponse != null && clientFileResponse == ChoiceData.instance.primaryClientFile
}
