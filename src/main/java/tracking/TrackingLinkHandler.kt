package tracking

import android.content.Context
import android.net.Uri
import com.drabenix.android.model.PartnerizeTrackingData
import com.drabenix.android.model.PartnerizeTrackingDataWithTimestamp
import com.drabenix.android.prefs.SearchPreferences
import org.joda.time.LocalDate

/**
 * Keeps the Partnerize click reference of a deep link. The clickref is stored in
 * [SearchPreferences] with today as its start date; SearchPreferences drops it after its
 * retention period.
 */
object TrackingLinkHandler {

    private const val PARAM_CLICK_REF = "clickref"

    /** A uri without a clickref leaves the stored tracking data unchanged. */
    @JvmStatic
    fun handle(context: Context, uri: Uri) {
        val clickRef = uri.getQueryParameter(PARAM_CLICK_REF)
        if (clickRef.isNullOrBlank()) {
            return
        }
        SearchPreferences(context).setPartnerizeTrackingData(
            PartnerizeTrackingDataWithTimestamp(PartnerizeTrackingData(clickRef), LocalDate.now())
        )
    }
}
