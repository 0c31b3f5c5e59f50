package app.analytics2

import android.app.Application
import android.content.Context
import analytics4.KochavaTracker
import com.drabenix.android.model.HotelInfo
import com.drabenix.androiddata.service.webapi.model.Checkout
import org.koin.java.KoinJavaComponent
import java.util.concurrent.ConcurrentHashMap

/**
 * The screens' entry point to page and event tracking. Pages and errors go through
 * [AnalyticsTracker], which adds the common, queued and deep-link parameters and sends them.
 */
object Analytics {
    @Volatile
    private var context: Context? = null

    /**
     * Sets the trackers up (client version, remote-config access; the Kochava event tracker that
     * [ScreenEvent]s with an event type go to); the Application calls it once Koin runs.
     */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        AnalyticsTracker.init()
        analytics4.AnalyticsTracker.setTracker(KoinJavaComponent.get(KochavaTracker::class.java))
        analytics4.AnalyticsTracker.initialize(context.applicationContext)
    }

    /** Sets the tracker up if the Application has not done so yet (the launcher calls it). */
    @JvmStatic
    fun initialize() {
        if (context == null) {
            AnalyticsTracker.init()
        }
    }

    /** Called once the member has accepted tracking, so that later pages carry the app's data. */
    @JvmStatic
    fun setChoiceData(application: Application) {
        init(application)
    }

    @JvmStatic
    fun trackScreen(screen: String) {
        AnalyticsTracker.trackPage(HashMap(), screen)
    }

    @JvmStatic
    fun trackPage(page: String) = trackScreen(page)

    /** A dialog is tracked as a page of its own ("Message Pop", ...). */
    @JvmStatic
    fun trackDialog(dialog: String) = trackScreen(dialog)

    /** Sends [screen] as an error page with [message] as its ErrorCode. */
    @JvmStatic
    fun trackError(screen: String, message: String?) {
        AnalyticsTracker.trackError(screen, mapOf(ERROR_CODE to (message ?: "")))
    }

    /** An error pop-up: [name] is the page, [message] the error shown. */
    @JvmStatic
    fun logEvent(name: String, message: String?) {
        trackError(name, message)
    }

    /** Parameters with an ErrorCode are sent as an error page, others as a page view. */
    @JvmStatic
    fun trackEvent(name: String, params: Map<String, String>) {
        if (params.containsKey(ERROR_CODE)) {
            AnalyticsTracker.trackError(name, params)
        } else {
            AnalyticsTracker.trackPage(params, name)
        }
    }

    /** A button on the current page: sent with the page it was pressed on. */
    @JvmStatic
    fun trackAction(action: String) {
        val page = AnalyticsTracker.getPreviousPage() ?: action
        AnalyticsTracker.trackButtonClick(page, action, page)
    }

    /** The link is reported with the next page view. */
    @JvmStatic
    fun trackLink(link: String) {
        AnalyticsTracker.setButtonLink(link)
    }

    /** Forgets the campaign reference and the pending button link (end of a booking). */
    @JvmStatic
    fun clearContext() {
        AnalyticsTracker.clearChRef()
        AnalyticsTracker.setButtonLink(null)
    }

    @JvmStatic
    fun getChRef(): String? = AnalyticsTracker.getChRef()

    /** A push message the member opened. */
    @JvmStatic
    fun trackPushMessage(messageId: String) {
        AnalyticsTracker.trackPage(mapOf("PushMessageId" to messageId), "Push Message")
    }

    /** The page an event is reported under: its page name, else screen, event, plain name or category. */
    private fun pageOf(event: ScreenEvent): String =
        event.pageName ?: event.screenName ?: event.eventName ?: event.name ?: event.category ?: ""

    private fun paramsOf(event: ScreenEvent, params: Map<String, String>?): Map<String, String> {
        val map = HashMap<String, String>()
        event.message?.let { map["Message"] = it }
        params?.let { map.putAll(it) }
        return map
    }

    @JvmStatic
    fun trackScreen(event: ScreenEvent) = trackScreen(event, null)

    @JvmStatic
    fun trackScreen(event: ScreenEvent, params: Map<String, String>?) {
        AnalyticsTracker.trackPage(paramsOf(event, params), pageOf(event))
    }

    @JvmStatic
    fun trackScreenEvent(event: ScreenEvent) = trackScreen(event, null)

    @JvmStatic
    fun trackScreenEvent(event: ScreenEvent, params: Map<String, String>?) = trackScreen(event, params)

    @JvmStatic
    fun trackPage(event: ScreenEvent) = trackScreen(event, null)

    @JvmStatic
    fun trackPageWithParams(event: ScreenEvent, params: Map<String, String>?) = trackScreen(event, params)

    @JvmStatic
    fun track(event: ScreenEvent) = trackScreen(event, null)

    /** A shown message (error pop-up, notice) is tracked as the page it appears on. */
    @JvmStatic
    fun logScreen(event: ScreenEvent) = trackScreen(event, null)

    /** Parameters with an ErrorCode are sent as an error page, others as a page view. */
    @JvmStatic
    fun trackEvent(event: ScreenEvent, params: Map<String, String>) = trackEvent(pageOf(event), paramsOf(event, params))

    @JvmStatic
    fun logEvent(event: ScreenEvent, params: Map<String, String>) = trackEvent(event, params)

    /** An error on the event's page; its error message (else message) is the ErrorCode. */
    @JvmStatic
    fun logError(event: ScreenEvent) {
        trackError(pageOf(event), event.errorMessage ?: event.message)
    }

    /** The purchase parameters of the bookings made in this run, by confirmation id. */
    private val bookingParams = ConcurrentHashMap<String, Map<String, String>>()

    /**
     * Keeps a booking's purchase parameters under its confirmation id, so that the pages of that
     * reservation ([buildReservationAttributes]) report the customer type and client id it was
     * booked with.
     */
    @JvmStatic
    fun saveTrackingData(params: Map<String, String>, checkout: Checkout?, hotelInfo: HotelInfo?) {
        val confirmationId = checkout?.confirmationId ?: return
        // The hotel's own parameters are rebuilt from the reservation's hotel when its pages are sent.
        bookingParams[confirmationId] = HashMap(params)
    }

    /**
     * A reservation's page parameters: its hotel (code, chain, chain class), its stay (rate plan,
     * date, nights, rooms, days of the week), its client id and, for a booking made in this run,
     * the customer type it was booked with.
     */
    @JvmStatic
    fun buildReservationAttributes(checkout: Checkout?, hotelInfo: HotelInfo?): Map<String, String> {
        val params = HashMap<String, String>()
        if (hotelInfo != null) {
            if (hotelInfo.code.isNotEmpty()) params["HotelCode"] = hotelInfo.code
            if (hotelInfo.brandCode.isNotEmpty()) {
                params["Chain"] = hotelInfo.brandCode
                val productCode = hotelInfo.productCode
                if (!productCode.isNullOrEmpty()) params["ChainClass"] = hotelInfo.brandCode + productCode
            }
        }
        if (checkout != null) {
            checkout.ratePlan?.ratePlanCode?.let { params["SRP"] = it }
            val checkIn = checkout.checkInDate
            val checkOut = checkout.checkOutDate
            if (checkIn != null && checkOut != null) {
                params["StayDate"] = checkIn.toString()
                params["DAYIN_DAYOUT"] = AnalyticsTracker.formatDayRange(checkIn, checkOut)
                params["STAY_TIME"] = AnalyticsTracker.getStayDayType(checkIn, checkout.numberOfNights)
            }
            params["LOS"] = checkout.numberOfNights.toString()
            checkout.rooms?.let { params["NumberOfRooms"] = it.size.toString() }
            AnalyticsTracker.putClientId(params, checkout)
            checkout.confirmationId?.let { bookingParams[it] }?.get("CustomerType")?.let {
                params["CustomerType"] = it
            }
        }
        return params
    }

    private const val ERROR_CODE = "ErrorCode"
}
