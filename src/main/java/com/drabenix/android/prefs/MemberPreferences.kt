/*
 * Keeps the signed-in member's profile fields, dialog and permission flags and cached stays in the
 * key-value store of AbstractPreferences, through its getString/getBoolean and
 * putString/putBoolean/putObject calls under the keys in the companion object. Structured values
 * are turned into JSON strings with Gson. Reads of saved upcoming stays, hotel search preferences
 * and elite level maps fall back to an empty or null value when nothing is stored. Hotel search
 * filters live in the SearchFilterState resolved from Koin, and getHotelSearchPreferences moves
 * any copy left under the old key into that state. clear() resets the member's identity fields on
 * sign-out but leaves the dialog flags and HAS_SIGNED_IN alone.
 */
package com.drabenix.android.prefs

import android.content.Context
import chi.common.utility.isNotEmpty
import com.drabenix.android.model.HotelSearchPreferences
import com.drabenix.android.model.SavedUpcomingStays
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.MyStaysView
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androidcommon.util.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.Pair as Pair2
import app.prefs.SearchFilterState
import app.prefs.SearchPreferences

/**
 * Implements KoinComponent so that get() can resolve the shared SearchFilterState inside the hotel
 * search methods.
 */
open class MemberPreferences(context: Context) : AbstractPreferences(context), KoinComponent {

    /**
     * Reads and writes the stored JSON with the same enum and Joda date adapters as the other
     * preference collections.
     */
    private val gson: Gson = AbstractPreferences.gson.create()

    /**
     * Returns null for a null or empty string, for the JSON literal null, and when Gson throws on
     * malformed text. The failure is logged and not rethrown, so callers see a bad value the same
     * way as a missing one.
     */
    private fun parseHotelSearchPreferences(json: String?): HotelSearchPreferences? {
        var searchPreferences: HotelSearchPreferences? = null

        if (!json.isNullOrEmpty()) {
            try {
                gson.fromJson(json, HotelSearchPreferences::class.java)?.let {
                    searchPreferences = it
                }
            } catch (e: Exception) {
                Logger2.error("Failed to parse HotelSearchPreferences json", e.message, e)
            }
        }
        return searchPreferences
    }

    /**
     * Unlike the other member fields this defaults to an empty string, so it is empty, not null,
     * before a brand was stored.
     */
    val brandName: String?
        get() = getString(MEMBER_BRAND, "")

    val memberLevel: String?
        get() = getString(MEMBER_LEVEL, null)

    val memberName: String?
        get() = getString(MEMBER_NAME, null)

    val memberNumber: String?
        get() = getString(MEMBER_NUMBER, null)

    val points: String?
        get() = getString(POINTS, null)

    /**
     * Hands the stored name to valueOfOrDefault with SHOW_CANCELLED as the fallback, which covers
     * the case where nothing was ever set.
     */
    val myStaysView: MyStaysView
        get() {
            val pref = getString(MY_STAYS_PREFERENCE, null)
            return MyStaysView.valueOfOrDefault(pref, MyStaysView.SHOW_CANCELLED)
        }

    /**
     * Never returns null. A blank or absent value yields a new SavedUpcomingStays, and a parse
     * failure is logged and also yields one. For example, after setSavedUpcomingStays(null) stores
     * the text "null", Gson reads it back as null and the elvis supplies the empty instance.
     */
    val savedUpcomingStays: SavedUpcomingStays
        get() {
            val json = getString(SAVED_UPCOMING_STAYS, null)
            var upcoming: SavedUpcomingStays? = null

            if (json.isNullOrBlank()) {
                upcoming = SavedUpcomingStays()
            } else {
                try {
                    upcoming = gson.fromJson(json, SavedUpcomingStays::class.java)
                } catch (e: Exception) {
                    Logger2.error("Failed to get SavedUpcomingStays json", e.message, e)
                }

            }

            return upcoming ?: SavedUpcomingStays()
        }

    val isSeenSignInDialogDisplayed: Boolean
        get() = getBoolean(SEEN_SIGN_IN_DIALOGUE, false)

    val isBarclaysMessageDismissed: Boolean
        get() = getBoolean(BARCLAYS_MESSAGE_DISMISSED, false)

    /**
     * Defaults to true, so the feedback dialog shows until setDisplayDialog(false) is stored.
     */
    fun shouldDisplayDialog(): Boolean {
        return getBoolean(DISPLAY_FEEDBACK_DIALOG, true)
    }

    val isFingerprintEnabled: Boolean
        get() = getBoolean(USE_FINGERPRINT, false)

    val isRememberMeEnabled: Boolean
        get() = getBoolean(REMEMBER_ME, false)

    /**
     * Whether the member was already offered fingerprint sign-in; the offer is not repeated while
     * this is set.
     */
    var isFingerprintPrompted: Boolean
        get() = getBoolean(FINGERPRINT_PROMPTED, false)
        set(value) = putBoolean(FINGERPRINT_PROMPTED, value)

    /**
     * Whether Points + Cash is switched on for the member on this device; off until it is stored.
     */
    val isPlusCashEnabled: Boolean
        get() = getBoolean(PLUS_CASH_ENABLED, false)

    /**
     * Defaults to true; only a stored setShowSrmpp(false) turns it off.
     */
    val showSrmpp: Boolean
        get() = getBoolean(DISPLAY_SRMPP, true)

    /**
     * The hashed member id that analytics is tagged with; null until a member signed in.
     */
    val cpHash: String?
        get() = getString(CP_HASH, null)

    fun setDisplayDialog(displayDialog: Boolean) {
        putBoolean(DISPLAY_FEEDBACK_DIALOG, displayDialog)
    }

    fun setLocationPermissionDisplayed(locationPermission: Boolean) {
        putBoolean(DISPLAY_LOCATION_REQUEST_DIALOG, locationPermission)
    }

    /**
     * Set to false once the member answered the location rationale dialog, so it is not asked
     * again.
     */
    fun setShowLocationRationale(show: Boolean) {
        putBoolean(SHOW_LOCATION_RATIONALE, show)
    }

    /**
     * The map is stored under the account number itself rather than a fixed key, using a plain
     * Gson instance, and clear() does not remove it. A null map is written as the text "null",
     * which getEliteLevelMap turns back into an empty map.
     */
    fun setEliteLevelMap(loyaltyAccountNumber:String, eliteLevelMap:Map<String, String>?){
        putString(loyaltyAccountNumber, Gson().toJson(eliteLevelMap))
    }

    fun setSeenSignInDialogDisplayed(isSeenSignInDialogDisplayed: Boolean) {
        putBoolean(SEEN_SIGN_IN_DIALOGUE, isSeenSignInDialogDisplayed)
    }

    fun setMemberId(id: String?) {
        putString(MEMBER_ID, id)
    }

    fun setHomeCity(homeCity: String?) {
        putString(HOME_CITY, homeCity)
    }

    fun setHomeCountry(homeCountry: String?) {
        putString(HOME_COUNTRY, homeCountry)
    }

    fun setHomeSubdivision(homeSubdivision: String?) {
        putString(HOME_SUBDIVISION, homeSubdivision)
    }

    /**
     * Writes the object under the legacy key and then mirrors its codes into SearchFilterState,
     * which is what getHotelSearchPreferences reads. Amenities become their codes and brands
     * become code and product code pairs; a null argument stores empty lists in both.
     */
    fun setHotelSearchPreferences(hotelSearchPreferences: HotelSearchPreferences?) {
        val searchFilterState: SearchFilterState = get()
        putObject(HOTEL_SEARCH_PREFERENCES, hotelSearchPreferences)
        // When we are setting new [HotelSearchPreferences] we should also update the [SearchFilterState]
        searchFilterState.preferences =
                SearchPreferences(
                    hotelSearchPreferences?.savedAmenities?.map { it.code } ?: emptyList(),
                    hotelSearchPreferences?.savedBrands?.map { Pair2(it.code, it.productCode) } ?: emptyList()
                )
    }

    fun setBarclaysMessageDismissed(isDismissed: Boolean?) {
        putBoolean(BARCLAYS_MESSAGE_DISMISSED, isDismissed)
    }

    fun setBrandName(brandName: String?) {
        putString(MEMBER_BRAND, brandName)
    }

    fun setMemberLevel(level: String?) {
        putString(MEMBER_LEVEL, level)
    }

    fun setMemberName(memberName: String?) {
        putString(MEMBER_NAME, memberName)
    }

    fun setMemberNumber(memberNumber: String?) {
        putString(MEMBER_NUMBER, memberNumber)
    }

    fun setPoints(points: String?) {
        putString(POINTS, points)
    }

    /**
     * Stores the enum's toString(), which myStaysView hands back to valueOfOrDefault, so the two
     * must agree for the value to round-trip.
     */
    fun setMyStaysView(myStaysPref: MyStaysView?) {
        putString(MY_STAYS_PREFERENCE, myStaysPref?.toString())
    }

    fun setRemember(remember: Boolean?) {
        putBoolean(REMEMBER_ME, remember)
    }

    /**
     * The let keeps a null summary as null instead of the text "null" that gson.toJson would
     * produce.
     */
    fun setSavedReservationSummary(savedReservationSummary: ReservationSummary?) {
        putString(SAVED_RESERVATION_SUMMARY, savedReservationSummary?.let { gson.toJson(savedReservationSummary) })
    }

    /**
     * A null argument is serialized by Gson to the text "null", which the savedUpcomingStays
     * getter turns into an empty instance.
     */
    fun setSavedUpcomingStays(savedUpcomingStays: SavedUpcomingStays?) {
        putString(SAVED_UPCOMING_STAYS, gson.toJson(savedUpcomingStays))
    }

    fun setRequestPermissionCurrentLocationSearch(requestPermissionCurrentLocationSearch:Boolean)
    {
        putBoolean(REQUEST_PERMISSION_CURRENT_LOCATION_SEARCH, requestPermissionCurrentLocationSearch)
    }

    fun setCpHash(cpHash: String?) {
        putString(CP_HASH, cpHash)
    }

    fun setShowSrmpp(show: Boolean) {
        putBoolean(DISPLAY_SRMPP, show)
    }

    /**
     * Whether the card entered at checkout is to be saved to the member's profile; off until the
     * member turns it on.
     */
    val isSaveToProfileEnabled: Boolean
        get() = getBoolean(SAVE_TO_PROFILE, false)

    fun setSaveToProfileEnabled(enabled: Boolean) {
        putBoolean(SAVE_TO_PROFILE, enabled)
    }

    /**
     * Whether the privacy notice is still to be shown before remembered credentials are saved;
     * true until it is turned off, like the feedback dialog.
     */
    fun shouldShowPrivacyNotice(): Boolean {
        return getBoolean(SHOW_PRIVACY_NOTICE, true)
    }

    /**
     * A member who has signed in on this device before. Kept by clear(), so signing out does not
     * make the member new again.
     */
    fun isReturningMember(): Boolean {
        return getBoolean(HAS_SIGNED_IN, false)
    }

    fun setHasSignedIn(hasSignedIn: Boolean) {
        putBoolean(HAS_SIGNED_IN, hasSignedIn)
    }

    /**
     * The post-login steps (account update, notification prompt) run unless nothing is pending
     * and they are disabled; with nothing stored they run.
     */
    fun hasPendingAccountUpdate(): Boolean {
        return getBoolean(PENDING_ACCOUNT_UPDATE, false)
    }

    fun hasPendingNotificationPrompt(): Boolean {
        return getBoolean(PENDING_NOTIFICATION_PROMPT, false)
    }

    fun isPostLoginPromptDisabled(): Boolean {
        return getBoolean(POST_LOGIN_PROMPT_DISABLED, false)
    }

    /**
     * Set to false once the member's email address was verified.
     */
    fun setEmailVerificationRequired(required: Boolean) {
        putBoolean(EMAIL_VERIFICATION_REQUIRED, required)
    }

    fun setSkipAccountMigration(skipAccountMigration: Boolean?) {
        putBoolean(SKIP_ACCOUNT_MIGRATION, skipAccountMigration)
    }

    fun setFingerprintEnabled(useFingerprint: Boolean?) {
        putBoolean(USE_FINGERPRINT, useFingerprint)
    }

    /**
     * Defaults to true, so the permission is requested until false is stored.
     */
    fun shouldRequestPermissionCurrentLocationSearch(): Boolean {
        return getBoolean(REQUEST_PERMISSION_CURRENT_LOCATION_SEARCH, true)
    }

    /**
     * Defaults to false, and clear() passes null to its setter.
     */
    fun skipAccountMigration(): Boolean {
        return getBoolean(SKIP_ACCOUNT_MIGRATION, false)
    }

    /**
     * Passes null to each identity, home address, remember-me, migration and analytics setter. The
     * dialog flags, saved upcoming stays, elite level maps, search preferences and HAS_SIGNED_IN
     * are left as they are.
     */
    fun clear() {
        setMemberName(null)
        setPoints(null)
        setMemberNumber(null)
        setMemberLevel(null)
        setMemberId(null)
        setRemember(null)
        setSavedReservationSummary(null)
        setHomeCity(null)
        setHomeSubdivision(null)
        setHomeCountry(null)
        setSkipAccountMigration(null)
        setCpHash(null)
    }

    /**
     * Gives an empty HashMap when nothing is stored under the account number, or when the stored
     * JSON is the literal null that setEliteLevelMap(account, null) writes. Other stored text is
     * parsed as a string-to-string map through a TypeToken, so the generic types survive erasure.
     */
    fun getEliteLevelMap(loyaltyAccountNumber: String): Map<String, String>{
        val eliteLevelMap: Map<String, String>
        var eliteLevelJsonString = getString(loyaltyAccountNumber, null)
        if(eliteLevelJsonString == null) {
            eliteLevelMap = HashMap<String, String>()
        }else {
            val eliteLevelsMapType = object : TypeToken<HashMap<String, String>>() {}.type
            eliteLevelMap = Gson().fromJson<HashMap<String, String>>(eliteLevelJsonString, eliteLevelsMapType) ?: HashMap<String, String>()
        }
        return eliteLevelMap
    }

    val memberId: String?
        get() = getString(MEMBER_ID, null)
    fun getHomeCity(): String? {
        return getString(HOME_CITY, null)
    }

    fun getHomeCountry(): String? {
        return getString(HOME_COUNTRY, null)
    }

    fun getHomeSubdivision(): String? {
        return getString(HOME_SUBDIVISION, null)
    }

    /**
     * Migrates first, then builds the result from SearchFilterState alone. When the state is empty
     * and the legacy key holds text, the text is parsed and passed to setHotelSearchPreferences.
     * That call fills the state but also writes the key again, so remove must come after it.
     * Malformed legacy text parses to null, which leaves empty lists in the state and the key
     * removed.
     */
    fun getHotelSearchPreferences(): HotelSearchPreferences {
        val searchFilterState: SearchFilterState = get()
        // Move preferences still stored under the legacy key into the filter state
        if (searchFilterState.preferences.isEmpty()) {
            val oldPrefs = getString(HOTEL_SEARCH_PREFERENCES, "")

            if (oldPrefs.isNotEmpty) {
                setHotelSearchPreferences(parseHotelSearchPreferences(oldPrefs))
                remove(HOTEL_SEARCH_PREFERENCES)
            }
        }
        // Codes that Brand.fromString or AmenityFilter.fromCode do not recognize come back null
        // and are dropped by mapNotNull, and toSet removes repeats. For example, two equal brand
        // pairs plus one unrecognized pair give a set of one brand.
        val preferences = searchFilterState.preferences
        return HotelSearchPreferences(
                preferences.brandCodes
                        .mapNotNull { Brand.fromString(it.first, it.second) }
                        .toSet(),
                preferences.amenityCodes.mapNotNull { AmenityFilter.fromCode(it) }.toSet()
        )
    }

    /**
     * These strings are the stored names, so changing a value leaves existing data under the old
     * name unread. Several are short codes; a new key must not collide with them or with a loyalty
     * account number stored by setEliteLevelMap.
     */
    companion object {

        private const val HOTEL_SEARCH_PREFERENCES = "HSP"
        private const val MEMBER_BRAND = "LBB"
        private const val MEMBER_LEVEL = "MLEVEL"
        private const val MEMBER_NAME = "MNAME"
        private const val MEMBER_NUMBER = "MNUMBER"
        private const val MEMBER_ID = "HID"
        private const val POINTS = "PTS"
        private const val REMEMBER_ME = "RM"
        private const val BARCLAYS_MESSAGE_DISMISSED = "BARCLAYS_MESSAGE_DISMISSED"
        private const val SAVED_RESERVATION_SUMMARY = "SAVED_RESERVATION_SUMMARY"
        private const val SAVED_UPCOMING_STAYS = "SAVED_UPCOMING_STAYS"
        private const val HOME_CITY = "HOME_CITY"
        private const val HOME_SUBDIVISION = "HOME_SUBDIVISION"
        private const val HOME_COUNTRY = "HOME_COUNTRY"
        private const val MY_STAYS_PREFERENCE = "MY_STAYS_PREF"
        private const val SKIP_ACCOUNT_MIGRATION = "SKIP_ACCOUNT_MIGRATION"
        private const val SEEN_SIGN_IN_DIALOGUE = "SID"
        private const val DISPLAY_FEEDBACK_DIALOG = "DFD"
        private const val DISPLAY_LOCATION_REQUEST_DIALOG = "DLRD"
        private const val SHOW_LOCATION_RATIONALE = "SLR"
        private const val DISPLAY_SRMPP = "SRMPP"
        private const val REQUEST_PERMISSION_CURRENT_LOCATION_SEARCH = "RPCLS"
        private const val USE_FINGERPRINT = "FINGERPRINT"
        private const val FINGERPRINT_PROMPTED = "FINGERPRINT_PROMPTED"
        private const val PLUS_CASH_ENABLED = "PLUS_CASH_ENABLED"
        private const val CP_HASH = "CPHASH"
        private const val SAVE_TO_PROFILE = "SAVE_TO_PROFILE"
        private const val SHOW_PRIVACY_NOTICE = "SHOW_PRIVACY_NOTICE"
        private const val HAS_SIGNED_IN = "HAS_SIGNED_IN"
        private const val PENDING_ACCOUNT_UPDATE = "PENDING_ACCOUNT_UPDATE"
        private const val PENDING_NOTIFICATION_PROMPT = "PENDING_NOTIFICATION_PROMPT"
        private const val POST_LOGIN_PROMPT_DISABLED = "POST_LOGIN_PROMPT_DISABLED"
        private const val EMAIL_VERIFICATION_REQUIRED = "EMAIL_VERIFICATION_REQUIRED"

    }


}
