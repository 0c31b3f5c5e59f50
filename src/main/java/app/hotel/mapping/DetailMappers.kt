/*
 * Turns the generated GraphQL fragment objects for a hotel's details, amenities, rooms and room
 * rates into the booking and model domain types. toDetail builds GeneralHotelData, passes each
 * room to toItem and each hotel amenity to toChapter; toExtended maps a room rate on its own.
 * Across these mappers a missing list becomes an empty list, null entries are dropped with
 * filterNotNull, and missing booleans often default to false. Some strings are parsed on the way
 * (times, JSON, enum names), and nothing in this file catches the exceptions those parses can
 * throw.
 */
package app.hotel.mapping

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.booking.BedType
import app.hotel.booking.GeneralHotelData
import app.hotel.booking.HotelRoomRate
import app.hotel.booking.RoomComplementRate
import app.hotel.booking.RoomNightlyRate
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.HotelAmenityFields
import app.hotel.graphql.HotelRoomFields
import app.hotel.graphql.RoomRateFields
import app.hotel.model2.AmenityCategory
import app.hotel.model2.Distance
import app.hotel.model2.HotelAmenity2
import app.hotel.model2.HotelRating
import app.hotel.model2.HotelRoom
import app.hotel.model2.OperatingHours2
import app.hotel.model2.RoomAmenity2
import app.hotel.model2.RoomFeatures
import app.hotel.model2.RoomImage
import chi.mobile.model.BasicAddress
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.model.ContactDetails
import chi.mobile.model.GeoLocation2
import chi.mobile.model.ImageUrls
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.PhoneInfo
import kotlinx.datetime.LocalTime
import decimal.Decimal
import hotel.domain.RoomPreference
import kotlinx.serialization.json.Json

/**
 * Mapping between GraphQL DTOs (from generated fragments) and Domain models.
 * Detail/fare summary mappers.
 */

fun GeneralHotelDataFields.Hotel2.toDetail(): GeneralHotelData = GeneralHotelData(
    code = this.code,
    name = this.name,
    address = BasicAddress(
        line1 = this.address.addressFields.line1,
        line2 = this.address.addressFields.line2,
        line3 = this.address.addressFields.line3,
        city = this.address.addressFields.city,
        subdivision = this.address.addressFields.subdivision,
        county = this.address.addressFields.county,
        postalCode = this.address.addressFields.postalCode,
        country = this.address.addressFields.country
    ),
    brandProduct = BrandProduct(
        brandCode = this.brandProduct?.brandCode ?: "",
        brandName = this.brandProduct?.brandName,
        productCode = this.brandProduct?.productCode ?: "",
        productName = this.brandProduct?.productName
    ),
    contactDetails = ContactDetails(
        faxNumber = this.contactDetails?.faxNumber,
        emailAddress = this.contactDetails?.emailAddress,
        primaryPhone = this.contactDetails?.primaryPhone?.let {
            // PhoneInfo is built only when primaryPhone is present, but ContactDetails itself is
            // always built, so a hotel with no contact details still gets an object whose three
            // fields are all null.
            PhoneInfo(
                areaCode = it.areaCode,
                extension = it.extension,
                countryCode = it.countryCode,
                phoneNumber = it.phoneNumber,
                fullPhoneNumber = it.fullPhoneNumber
            )
        }
    ),
    geolocation = GeoLocation2(
        latitude = this.geoLocation?.latitude,
        longitude = this.geoLocation?.longitude
    ),
    checkInPolicy = this.checkInPolicy?.let { policy ->
        val time = policy.time
        // Copying the properties into local vals lets the null check below smart-cast them, which
        // properties of another class would not allow.
        val unrestricted = policy.unrestricted
        // A policy is produced only when both time and unrestricted are present. A policy with
        // time "15:00" and unrestricted null maps to null, not to a partial CheckInOutPolicy.
        if (time != null && unrestricted != null) {
            // Nothing here catches a failure from LocalTime.parse, so it propagates out of
            // toDetail.
            CheckInOutPolicy(
                time = LocalTime.parse(time),
                unrestricted = unrestricted
            )
        } else null
    },
    checkOutPolicy = this.checkOutPolicy?.let { policy ->
        val time = policy.time
        // Check-out follows the same rules as check-in: both fields are required, otherwise the
        // result is null.
        val unrestricted = policy.unrestricted
        if (time != null && unrestricted != null) {
            // A time string that LocalTime.parse rejects, such as "3pm", makes the whole toDetail
            // call fail, just as it does for check-in.
            CheckInOutPolicy(
                time = LocalTime.parse(time),
                unrestricted = unrestricted
            )
        } else null
    },
    images = this.images?.hotelGalleryContentFields?.let { HotelGalleryContentAdapter(it) },
    rating = HotelRating(
        reviews = this.rating?.reviews,
        value = this.rating?.value?.takeIf { it.isNotEmpty() }?.let { Decimal(it) },
        maxValue = this.rating?.maxValue?.takeIf { it.isNotEmpty() }?.let { Decimal(it) },
        source = this.rating?.source,
        recommends = this.rating?.recommends
    ),
    alerts = this.alerts?.filterNotNull() ?: emptyList(),
    rooms = this.rooms.map { it.hotelRoomFields.toItem() },
    amenities = this.amenities?.filterNotNull()?.map { it.hotelAmenityFields.toChapter() } ?: emptyList()
)

/**
 * Maps one hotel amenity. Categories and operating hours fall back to empty lists, and Distance is
 * always built even when distance is absent, in which case value, units and description are all
 * null. Unlike the room amenity mapping in toItem, charge is passed through without a false
 * default.
 */
fun HotelAmenityFields.toChapter(): HotelAmenity2 = HotelAmenity2(
    code = this.code,
    description = this.description,
    charge = this.charge,
    fees = this.fees?.let { Decimal(it) },
    displayIndex = this.displayIndex,
    iconCode = this.iconCode,
    featured = this.featured,
    amenityCategories = this.categories?.filterNotNull()?.map {
        // Hotel amenity categories are read through the nested amenityCategoryFields fragment,
        // whereas room amenity categories in toItem read code and description straight from the
        // entry.
        AmenityCategory(
            code = it.amenityCategoryFields.code,
            description = it.amenityCategoryFields.description
        )
    } ?: emptyList(),
    operatingDaysAndHours = this.operatingDaysAndHours?.filterNotNull()?.map {
        // Each entry's hours and day flags are copied as given. Nothing here checks that openHour
        // and closeHour agree with openFullDay or closedFullDay.
        OperatingHours2(
            openHour = it.operatingDaysAndHoursFields.openHour,
            closeHour = it.operatingDaysAndHoursFields.closeHour,
            dayOfWeek = it.operatingDaysAndHoursFields.dayOfWeek,
            openFullDay = it.operatingDaysAndHoursFields.openFullDay,
            closedFullDay = it.operatingDaysAndHoursFields.closedFullDay
        )
    } ?: emptyList(),
    distance = Distance(
        value = this.distance?.distanceFields?.value,
        units = this.distance?.distanceFields?.units,
        description = this.distance?.distanceFields?.description
    )
)

/**
 * supportsExtraBed is extraBed with null read as false, while extraBed itself stays nullable. For
 * each image, a missing caption or name becomes "", and imageUrls is decoded from a JSON string,
 * so malformed JSON makes Json.decodeFromString throw out of toItem. roomImages is read without a
 * null check; only its images list may be absent.
 */
fun HotelRoomFields.toItem(): HotelRoom = HotelRoom(
    name = this.name,
    code = this.code,
    maxOccupancy = this.maxOccupancy,
    extraBed = this.extraBed,
    supportsExtraBed = this.extraBed ?: false, // Derive boolean from extraBed field
    bedCount = this.bedCount,
    title = this.title,
    subTitle = this.subTitle,
    narrativeDescription = this.narrativeDescription,
    roomFeatures = RoomFeatures(
        accessible = this.features?.accessible ?: false,
        efficiency = this.features?.efficiency ?: false,
        smoking = this.features?.smoking ?: false,
        suite = this.features?.suite ?: false
    ),
    roomAmenities = this.amenities?.filterNotNull()?.map { amenity ->
        RoomAmenity2(
            code = amenity.code,
            description = amenity.description,
            charge = amenity.charge ?: false,
            fees = amenity.fees?.let { Decimal(it) },
            displayIndex = amenity.displayIndex,
            iconCode = amenity.iconCode,
            featured = amenity.featured,
            amenityCategories = amenity.categories?.filterNotNull()?.map {
                // Room amenity categories come straight from the entry's code and description;
                // null entries are dropped and a missing list gives an empty list.
                AmenityCategory(
                    code = it.code,
                    description = it.description
                )
            } ?: emptyList()
        )
    } ?: emptyList(),
    images = this.roomImages.images?.filterNotNull()?.map { img ->
        RoomImage(
            caption = img.caption ?: "",
            seoAltText = img.seoAltText,
            name = img.name ?: "",
            imageUrls = img.imageUrls?.let { json ->
                Json.decodeFromString<ImageUrls?>(json)
            }
        )
    } ?: emptyList(),
    // Map inventoryType to RoomPreference
    inventoryType = RoomPreference.parse(this.inventoryType)
)

/**
 * Copies a rate's amounts unchanged. Only points is converted from a string to Decimal. fees and
 * taxes are null when their fragments are missing, nightlyRates is required, and
 * roomComplementRates falls back to an empty list.
 */
fun RoomRateFields.toExtended(): HotelRoomRate = HotelRoomRate(
    nights = this.nights,
    currencyCode = this.currencyCode,
    avgNightlyBeforeTaxFees = this.avgNightlyAmountBeforeTaxFees,
    avgNightlyBeforeTax = this.avgNightlyAmount,
    avgNightlyAfterTax = this.avgNightlyAmountAfterTaxFees,
    avgNightlyPoints = this.avgNightlyPoints,
    totalBeforeTaxFees = this.amountBeforeTaxFees,
    totalBeforeTax = this.amount,
    totalAfterTax = this.amountAfterTaxFees,
    totalPoints = this.points?.let { Decimal(it) },
    fees = this.fees?.itemizedTaxFeeAmountFields?.let {
        // itemizedValues is a JSON string decoded into a map of names to Decimal. Both a missing
        // string and the JSON text null give an empty map, because the elvis applies to the whole
        // let result.
        ItemizedTaxFeeAmount2(
            amount = it.total,
            itemizedValues = it.itemizedValues?.let { json ->
                Json.decodeFromString<Map<String, Decimal>?>(json)
            } ?: emptyMap()
        )
    },
    taxes = this.taxes?.itemizedTaxFeeAmountFields?.let {
        // Taxes are decoded the same way as fees, and malformed JSON makes decodeFromString throw
        // out of toExtended.
        ItemizedTaxFeeAmount2(
            amount = it.total,
            itemizedValues = it.itemizedValues?.let { json ->
                Json.decodeFromString<Map<String, Decimal>?>(json)
            } ?: emptyMap()
        )
    },
    nightlyRates = this.nightlyRates.filterNotNull().map {
        // Each non-null nightly entry is copied field by field, with no conversion or validation
        // of its dates or amounts.
        RoomNightlyRate(
            nights = it.nights,
            startDate = it.startDate,
            endDate = it.endDate,
            currencyCode = it.currencyCode,
            avgNightlyAmountBeforeTaxFees = it.avgNightlyAmountBeforeTaxFees,
            avgNightlyAmountAfterTaxFees = it.avgNightlyAmountAfterTaxFees,
            avgNightlyAmount = it.avgNightlyAmount,
            avgNightlyPoints = it.avgNightlyPoints
        )
    },
    roomComplementRates = this.roomComplementRates?.filterNotNull()?.map {
        // The bed type is matched by enum constant name. A name that has no BedType constant makes
        // valueOf throw IllegalArgumentException, and that exception escapes toExtended.
        RoomComplementRate(
            count = it.count,
            complementBedType = BedType.valueOf(it.complementBedType.name),
            currencyCode = it.currencyCode,
            avgNightlyAmount = it.avgNightlyAmount,
            avgNightlyPoints = it.avgNightlyPoints
        )
    } ?: emptyList()
)
