package app.checkout2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import app.analytics2.AnalyticsTracker
import app.resid.R
import chi.mobile.environment.Environment
import com.drabenix.android.model.HotelInfo
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androidcommon.util.EnvironmentUrls
import com.drabenix.androidcommon.util.StringUtils

object ShareIntentHelper {
    /**
     * Creates a chooser intent for sharing booking details.
     * @param context The context to use for string resources
     * @param hotel The hotel from the booking
     * @param checkout The checkout containing booking details
     * @param environment The current environment for URL construction
     * @return The chooser intent
     */
    fun createShareIntent(context: Context, hotel: Hotel, checkout: Checkout, environment: Environment): Intent {
        val subject = context.getString(
            R.string.share_your_stay_email_subject,
            StringUtils.capitalizeWords(checkout.guest.firstName),
            hotel.name
        )
        val messageText = context.getString(
            R.string.share_body_connect_booking,
            hotel.address.locationName,
            checkout.checkInDate.toString("MMM d, yyyy"),
            checkout.checkOutDate.toString("MMM d, yyyy"),
            EnvironmentUrls.getEnvironmentUrl(environment),
            hotel.id
        )

        return ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setSubject(subject)
            .setText(messageText)
            .createChooserIntent()
    }

    /**
     * Shares information about the current hotel and user's booking.
     * @param activity The activity context for showing the share sheet
     * @param hotel The hotel being shared
     * @param checkout The user's checkout info containing booking details
     */
    @JvmStatic
    fun shareHotelInfo(activity: Activity, hotel: HotelInfo?, checkout: Checkout?, environment: Environment) {
        if (hotel != null && checkout != null) {
            AnalyticsTracker.trackScreen("Hotel Info Home - Share Property Details")

            val subject = activity.getString(
                R.string.share_your_stay_email_subject,
                StringUtils.capitalizeWords(checkout.guest.firstName),
                hotel.name
            )
            val messageText = activity.getString(
                R.string.share_body_connect_booking,
                HotelUtil.formatCityRegion(hotel),
                checkout.checkInDate.toString("MMM d, yyyy"),
                checkout.checkOutDate.toString("MMM d, yyyy"),
                EnvironmentUrls.getEnvironmentUrl(environment),
                hotel.code
            )

            ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setSubject(subject)
                .setText(messageText)
                .startChooser()
        }
    }

    /**
     * Shares booking details using individual pieces of information.
     * This is a simpler alternative that doesn't require specific model objects.
     * @param activity The activity context for showing the share sheet
     * @param firstName The guest's first name
     * @param hotelName The name of the hotel
     * @param hotelLocation The hotel's location
     * @param checkInDate The check-in date (formatted as String)
     * @param checkOutDate The check-out date (formatted as String)
     * @param url The link to share
     */
    @JvmStatic
    fun shareBookingDetails(
        activity: Activity,
        firstName: String?,
        hotelName: String?,
        hotelLocation: String?,
        checkInDate: String?,
        checkOutDate: String?,
        url: String?
    ) {
        AnalyticsTracker.trackScreen("Hotel Info Home - Share Property Details")

        val subject = activity.getString(
            R.string.share_your_stay_email_subject,
            firstName,
            hotelName
        )
        val messageText = activity.getString(
            R.string.share_body_connect,
            hotelLocation,
            checkInDate,
            checkOutDate,
            url
        )

        ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setSubject(subject)
            .setText(messageText)
            .startChooser()
    }
}
