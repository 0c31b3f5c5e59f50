/*
 * Holds one hotel's details, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Read-only properties derive values from the stored fields on every
 * read: address text in two layouts, an Address object, the distance in miles or kilometres, a
 * numeric rating and the first fee. The Parcel constructor and CREATOR both unparcel through
 * readFromParcel, which must read fields in exactly the order writeToParcel writes them, because a
 * Parcel is read by position.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androidcommon.util.CollectionUtils
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.ParcelUtils
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androidcommon.util.UnboxingUtils
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.OperatingHours
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.Rating
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.enums.RenovationType
import com.drabenix.androiddata.service.webapi.model.response.WeatherDataResponse

import java.math.BigDecimal
import java.util.LinkedList

import com.google.gson.annotations.SerializedName



/**
 * Every property has a default, so the no-argument constructor gives a complete empty instance;
 * the Parcel constructor relies on this before readFromParcel overwrites each parcelled field.
 */
class HotelInfo() : Parcelable {

    var acceptedPaymentCards: List<PaymentForm>? = null
    var address1: String? = null
    var address2: String? = null
    var adultOnlyHotel = false
    var bearing: String? = null
    var brandName: String? = null
    var childAgesRequired = false
    var city: String? = null
    var country: String? = null
    var currencyCode: String? = null
    var currencySymbol: String? = null
    var distanceUnit: String? = null
    var distanceValue: BigDecimal? = null
    var email: String? = null
    var familyFriendlyHotel = false

    /**
     * Kept next to generalPolicies, and both are still written to and read from the parcel.
     */
    @Deprecated("")
    var generalPolicy: String? = null

    @field:SerializedName("directBillParticipant")
    var isDirectPayParticipant = false

    var isUnrestrictedCheckInTime = false
    var isUnrestrictedCheckOutTime = false
    var locationLat = 0.0
    var locationLong = 0.0
    var lowestBestAvailableRate: RoomRate? = null
    var lowestBestAvailableRoomStayCharges: RoomStayCharges? = null
    var lowestRate: RoomRate? = null
    var lowestRoomStayCharges: RoomStayCharges? = null
    /**
     * Kept nullable so the parcel round trip can keep a missing value through writeNullableInt and
     * readNullableInt; callers read it through getMaxChildAge.
     */
    private var maxChildAge: Int? = null

    @Deprecated("")
    var petPolicy: String? = null

    var phone: String? = null
    var pointsPlusCashRate: RoomRate? = null
    var pointsPlusCashRoomStayCharges: RoomStayCharges? = null
    var productCode: String? = null
    var rating: Rating? = null
    /**
     * The getter ignores the backing field and parses rating.value on each read. A null rating or
     * value gives 0.0, and a value that throws NumberFormatException is logged and also gives 0.0.
     */
    var ratingValue: Double = 0.0
        get() {
            var value = 0.0
            try {
                value = rating?.value?.toDouble() ?: 0.0
            } catch (ex: NumberFormatException) {
                Logger2.error("Failed to parse the rating value: " + rating?.value, ex.toString(), ex)
            }

            return value
        }
    /**
     * Derived from rating.reviews on each read, so it is null whenever rating or its review count
     * is null.
     */
    var totalReviews: String? = null
        get() = rating?.reviews?.toString()
    var relevanceRank: Int? = null
    var relevanceScore: BigDecimal? = null
    var renovationType: RenovationType? = null
    var savePercentage: Int? = null
    var state: String? = null
    var taxInclusive = false
    var weather: WeatherDataResponse? = null
    var zip: String? = null

    var code = ""

    var name = ""

    var brandCode = ""

    /**
     * Collections default to empty lists so readers can iterate without null checks;
     * readFromParcel replaces them with new mutable lists.
     */
    var imageInfoList: List<ImageInfo> = ArrayList()

    var videoInfoList: List<VideoInfo> = ArrayList()

    var officeHours: List<OperatingHours> = ArrayList()

    var data: HotelData = HotelData()

    var generalPolicies: List<String> = emptyList()

    var petPolicies: List<String> = emptyList()

    var alerts: List<String> = ArrayList()

    var amenities: List<String> = ArrayList()

    var amenityGroups: List<String> = ArrayList()

    var awards: List<String> = ArrayList()

    var taxes: List<AbstractCharge> = emptyList()

    var fees: List<AbstractCharge> = emptyList()

    /**
     * Also serves as the fallback currency that feeOrNull copies onto a fee that has an amount but
     * no currency.
     */
    var currency: Currency? = null

    /**
     * Builds a new Address on each read, mapping state to subdivision and zip to postalCode;
     * changing the returned object does not change this hotel.
     */
    val address: Address
        get() {
            val addr = Address()
            addr.line1 = address1
            addr.line2 = address2
            addr.city = city
            addr.subdivision = state
            addr.postalCode = zip
            addr.country = country
            return addr
        }

    /**
     * Building the address display
     */
    private fun buildDisplayAddress(singleLine: Boolean): String {
        // Example: address1 "1 Main St", blank address2, city "Austin", state "TX", zip "78701",
        // country "US" gives "1 Main St\nAustin, TX, 78701, US" in the multiline layout and "1
        // Main St, Austin, TX, 78701, US" in the single-line one.
        val sb = StringBuilder()

        // In the multiline layout each street line ends with its own newline, so the city line
        // starts fresh with no separator.
        address1.ifNotNullOrBlank {
            sb.append(it)
            if (!singleLine) {
                sb.append('\n')
            }
        }

        // The ", " separator is added only in the single-line layout, and only when earlier text
        // exists, so a blank address1 never leaves a leading comma.
        address2.ifNotNullOrBlank {
            if (singleLine && sb.isNotEmpty()) {
                sb.append(", ")
            }

            sb.append(it)

            if (!singleLine) {
                sb.append('\n')
            }
        }

        // City ends its line without a newline, so the later parts can join it with ", ".
        city.ifNotNullOrBlank {
            if (singleLine && sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(it)
        }

        // State, zip and country get a ", " separator after earlier text on the same line in both
        // layouts, so they stay on the city line.
        state.ifNotNullOrBlank {
            // Checking the last character stops a comma after a newline: with a blank city in the
            // multiline layout, the result is "1 Main St\nTX, 78701, US".
            if (sb.isNotEmpty() && sb.last() != '\n') sb.append(", ")
            sb.append(it)
        }

        zip.ifNotNullOrBlank {
            if (sb.isNotEmpty() && sb.last() != '\n') sb.append(", ")
            sb.append(it)
        }

        country.ifNotNullOrBlank {
            if (sb.isNotEmpty() && sb.last() != '\n') sb.append(", ")
            sb.append(it)
        }

        // When only street lines are present, the multiline result ends with a trailing newline,
        // and when every part is null or blank the result is "".
        return sb.toString()
    }

    /**
     * Skips null, empty and whitespace-only strings; inside the block, the value is the non-null
     * receiver.
     */
    private fun String?.ifNotNullOrBlank(
        block: (String) -> Unit,
    ) {
        if (!isNullOrBlank()) {
            block(this)
        }
    }

    /**
     * Used by CREATOR; it starts from the defaults of the primary constructor and then overwrites
     * every parcelled field.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Returns the address as a multiline string
     */
    val displayAddress: String
        get() = buildDisplayAddress(false)

    /**
     * Returns the address as a single line
     */
    val displayAddressSingleLine: String
        get() = buildDisplayAddress(true)

    /**
     * Unit names are compared without regard to case, so "miles" matches as well. 10 miles gives
     * about 16.09 km, and any other unit, including null, gives 0.0.
     */
    val kilometersFromSearchLocation: Double
        get() {
            return when {
                "Miles".equals(distanceUnit, true) ->
                    distanceValue!!.toDouble() * 1.60934400002
                "Kilometers".equals(distanceUnit, true) ->
                    distanceValue!!.toDouble()
                else -> 0.0
            }
        }

    /**
     * Mirror of kilometersFromSearchLocation: 10 kilometres gives about 6.21 miles, and an unknown
     * or null unit gives 0.0.
     */
    val milesFromSearchLocation: Double
        get() {
            return when {
                "Miles".equals(distanceUnit, true) ->
                    distanceValue!!.toDouble()
                "Kilometers".equals(distanceUnit, true) ->
                    distanceValue!!.toDouble() * 0.6213711922296119
                else -> 0.0
            }
        }

    /**
     * Passes the nullable field through UnboxingUtils.unboxInt to return a plain Int.
     */
    fun getMaxChildAge(): Int = UnboxingUtils.unboxInt(maxChildAge)

    fun setMaxChildAge(maxChildAge: Int?) {
        this.maxChildAge = maxChildAge
    }

    /**
     * Looks only at the first fee and returns null for an empty list. If that fee has an amount
     * but no currency, the getter assigns the hotel's currency to the same object held in fees, so
     * later reads see it already filled.
     */
    val feeOrNull: AbstractCharge?
        get() = fees.getOrNull(0)?.apply {
            if (amount != null && currency == null) {
                currency = this@HotelInfo.currency
            }
        }

    /**
     * True only when lowestRate exists and at least one of its rate plan categories equals "FLASH"
     * according to StringUtils.equals.
     */
    val isLowestRateFlashSale: Boolean
        get() = lowestRate != null &&
            CollectionUtils.anyMatch(lowestRate!!.ratePlanCategories) { rpc -> StringUtils.equals(rpc.category, "FLASH") }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel, so any
     * added field has to go at the same place in both. rating and relevanceRank are not parcelled,
     * so a copy made from a parcel has them null, with ratingValue 0.0 and totalReviews null.
     */
    fun readFromParcel(parcel: Parcel) {
        with(parcel) {
            code = ParcelUtils.readString(this)
            name = ParcelUtils.readString(this)
            address1 = ParcelUtils.readString(this)
            address2 = ParcelUtils.readString(this)
            city = ParcelUtils.readString(this)
            state = ParcelUtils.readString(this)
            zip = ParcelUtils.readString(this)
            country = ParcelUtils.readString(this)
            phone = ParcelUtils.readString(this)
            email = ParcelUtils.readString(this)
            locationLat = this.readDouble()
            locationLong = this.readDouble()
            brandCode = ParcelUtils.readString(this)
            brandName = ParcelUtils.readString(this)
            productCode = ParcelUtils.readString(this)
            lowestRate = ParcelUtils.readParcelable(this, RoomRate::class.java.classLoader)
            currencySymbol = ParcelUtils.readString(this)
            distanceUnit = ParcelUtils.readString(this)
            distanceValue = ParcelUtils.readBigDecimal(this)
            bearing = ParcelUtils.readString(this)
            // The new list is assigned to the property through also before readList fills it, so
            // the property ends up holding the filled list.
            ParcelUtils.readList(
                this,
                ArrayList<String>().also { amenities = it },
                String::class.java.classLoader
            )
            ParcelUtils.readList(
                this,
                ArrayList<String>().also { amenityGroups = it },
                String::class.java.classLoader
            )
            // awards and alerts are read into LinkedList, while the other string lists use
            // ArrayList.
            ParcelUtils.readList(this, LinkedList<String>().also { awards = it }, String::class.java.classLoader)
            currencyCode = ParcelUtils.readString(this)
            ParcelUtils.readParcelableList(this, ArrayList<ImageInfo>().also { imageInfoList = it }, ImageInfo.CREATOR)
            ParcelUtils.readParcelableList(this, ArrayList<VideoInfo>().also { videoInfoList = it }, VideoInfo.CREATOR)
            ParcelUtils.readParcelableList(this, ArrayList<OperatingHours>().also { officeHours = it }, OperatingHours.CREATOR)
            relevanceScore = ParcelUtils.readBigDecimal(this)
            lowestBestAvailableRate = ParcelUtils.readParcelable(this, RoomRate::class.java.classLoader)
            pointsPlusCashRate = ParcelUtils.readParcelable(this, RoomRate::class.java.classLoader)
            // Assigned straight to the non-null data property, so this relies on writeToParcel
            // always writing a HotelData here.
            data = ParcelUtils.readParcelable(this, HotelData::class.java.classLoader)
            generalPolicy = ParcelUtils.readString(this)
            petPolicy = ParcelUtils.readString(this)
            ParcelUtils.readList(this, ArrayList<String>().also { generalPolicies = it }, String::class.java.classLoader)
            ParcelUtils.readList(this, ArrayList<String>().also { petPolicies = it }, String::class.java.classLoader)
            ParcelUtils.readList(this, LinkedList<String>().also { alerts = it }, String::class.java.classLoader)
            weather = ParcelUtils.readParcelable(this, WeatherDataResponse::class.java.classLoader)
            adultOnlyHotel = ParcelUtils.readBoolean(this)
            familyFriendlyHotel = ParcelUtils.readBoolean(this)
            childAgesRequired = ParcelUtils.readBoolean(this)
            isUnrestrictedCheckInTime = ParcelUtils.readBoolean(this)
            isUnrestrictedCheckOutTime = ParcelUtils.readBoolean(this)
            renovationType = ParcelUtils.readEnum(this, RenovationType::class.java)
            // Paired with writeNullableInt, so a null maxChildAge stays null after the round trip
            // instead of turning into a number.
            maxChildAge = ParcelUtils.readNullableInt(this)
            ParcelUtils.readParcelableList(this, ArrayList<AbstractCharge>().also { taxes = it }, AbstractCharge.CREATOR)
            ParcelUtils.readParcelableList(this, ArrayList<AbstractCharge>().also { fees = it }, AbstractCharge.CREATOR)
            savePercentage = ParcelUtils.readNullableInt(this)
            ParcelUtils.readParcelableList(
                this,
                ArrayList<PaymentForm>().also { acceptedPaymentCards = it },
                PaymentForm.CREATOR
            )
            isDirectPayParticipant = ParcelUtils.readBoolean(this)
            lowestRoomStayCharges = ParcelUtils.readParcelable(this, RoomStayCharges::class.java.classLoader)
            lowestBestAvailableRoomStayCharges = ParcelUtils.readParcelable(this, RoomStayCharges::class.java.classLoader)
            pointsPlusCashRoomStayCharges = ParcelUtils.readParcelable(this, RoomStayCharges::class.java.classLoader)
            currency = ParcelUtils.readParcelable(this, Currency::class.java.classLoader)
            taxInclusive = ParcelUtils.readBoolean(this)
        }
    }

    /**
     * Writes fields in the same fixed order that readFromParcel reads them; reordering, adding or
     * removing a write without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            ParcelUtils.writeString(this, code)
            ParcelUtils.writeString(this, name)
            ParcelUtils.writeString(this, address1)
            ParcelUtils.writeString(this, address2)
            ParcelUtils.writeString(this, city)
            ParcelUtils.writeString(this, state)
            ParcelUtils.writeString(this, zip)
            ParcelUtils.writeString(this, country)
            ParcelUtils.writeString(this, phone)
            ParcelUtils.writeString(this, email)
            this.writeDouble(locationLat)
            this.writeDouble(locationLong)
            ParcelUtils.writeString(this, brandCode)
            ParcelUtils.writeString(this, brandName)
            ParcelUtils.writeString(this, productCode)
            ParcelUtils.writeParcelable(this, lowestRate, flags)
            ParcelUtils.writeString(this, currencySymbol)
            ParcelUtils.writeString(this, distanceUnit)
            ParcelUtils.writeBigDecimal(this, distanceValue)
            ParcelUtils.writeString(this, bearing)
            // String lists go through writeNullableList, which pairs with readList in
            // readFromParcel; lists of Parcelable objects use writeParcelableList and
            // readParcelableList.
            ParcelUtils.writeNullableList(this, amenities)
            ParcelUtils.writeNullableList(this, amenityGroups)
            ParcelUtils.writeNullableList(this, awards)
            ParcelUtils.writeString(this, currencyCode)
            ParcelUtils.writeParcelableList(this, imageInfoList)
            ParcelUtils.writeParcelableList(this, videoInfoList)
            ParcelUtils.writeParcelableList(this, officeHours)
            ParcelUtils.writeBigDecimal(this, relevanceScore)
            ParcelUtils.writeParcelable(this, lowestBestAvailableRate, flags)
            ParcelUtils.writeParcelable(this, pointsPlusCashRate, flags)
            ParcelUtils.writeParcelable(this, data, flags)
            ParcelUtils.writeString(this, generalPolicy)
            ParcelUtils.writeString(this, petPolicy)
            ParcelUtils.writeNullableList(this, generalPolicies)
            ParcelUtils.writeNullableList(this, petPolicies)
            ParcelUtils.writeNullableList(this, alerts)
            ParcelUtils.writeParcelable(this, weather, flags)
            ParcelUtils.writeBoolean(this, adultOnlyHotel)
            ParcelUtils.writeBoolean(this, familyFriendlyHotel)
            ParcelUtils.writeBoolean(this, childAgesRequired)
            ParcelUtils.writeBoolean(this, isUnrestrictedCheckInTime)
            ParcelUtils.writeBoolean(this, isUnrestrictedCheckOutTime)
            ParcelUtils.writeEnum(this, renovationType)
            ParcelUtils.writeNullableInt(this, maxChildAge)
            ParcelUtils.writeParcelableList(this, taxes)
            ParcelUtils.writeParcelableList(this, fees)
            ParcelUtils.writeNullableInt(this, savePercentage)
            ParcelUtils.writeParcelableList(this, acceptedPaymentCards)
            ParcelUtils.writeBoolean(this, isDirectPayParticipant)
            ParcelUtils.writeParcelable(this, lowestRoomStayCharges, flags)
            ParcelUtils.writeParcelable(this, lowestBestAvailableRoomStayCharges, flags)
            ParcelUtils.writeParcelable(this, pointsPlusCashRoomStayCharges, flags)
            ParcelUtils.writeParcelable(this, currency, flags)
            ParcelUtils.writeBoolean(this, taxInclusive)
        }
    }

    companion object {
        const val TAG = "chandroid-hotelInfoDTO"

        @JvmField
        val CREATOR: Parcelable.Creator<HotelInfo> = object : Parcelable.Creator<HotelInfo> {
            override fun createFromParcel(parcel: Parcel): HotelInfo {
                return HotelInfo(parcel)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<HotelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * The thumbnail URL of the first image, or null when imageInfoList is empty.
 */
val HotelInfo.thumbnailImageUrl: String?
    get() = imageInfoList.firstOrNull()?.thumbnailURL
