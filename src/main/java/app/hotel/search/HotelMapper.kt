/*
 * Converts GraphQL hotel fragments into HotelSummary display models. Both public entry points end
 * in buildHotel. The search-result path first unwraps HotelSummaryFields from HotelDetailFields,
 * while the details path receives them directly. buildHotel derives photos, rating, location text,
 * distance in the preferred unit, featured amenities, amenity codes and tags. Each of these falls
 * back to an empty or none value when its source fields are null. The object holds no mutable
 * state, only fixed conversion factors and code sets.
 */
package app.hotel.search

import app.banner.model.ImageSource
import app.hotel.detail.HotelDetailFields
import app.hotel.detail.HotelSummaryFields
import app.hotel.model2.HotelRating
import app.hotel.summary.Distance
import app.hotel.summary.FeaturedAmenity
import app.hotel.summary.HotelSummary
import app.keys.PropertyKeys
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ThemeTokens
import chi.mobile.model.ImageSizes
import decimal.Decimal
import decimal.doubleToDecimalOrZero
import decimal.stringToDecimalOrZero
import hotel.domain.DistanceUnit2
import hotel.search.TravelType
import kotlinx.serialization.json.Json
import tags.Tag
import ui.displaytext.DisplayText

object HotelMapper {
    fun toHotelFromSearchResult(
        hotelDetails: HotelDetailFields,
        distanceFromOrigin: HotelDetailFields.DistanceFromOrigin?,
        preferredDistanceUnit: DistanceUnit2,
        travelType: TravelType,
        clientFileDirectPayEligible: Boolean,
    ): HotelSummary? {
        return fromSearchResult(hotelDetails, distanceFromOrigin, preferredDistanceUnit, travelType, clientFileDirectPayEligible)
    }

    /**
     * Never returns null, because the summary fields are supplied directly rather than unwrapped.
     */
    fun toHotelFromDetails(
        hotelSummary: HotelSummaryFields,
        distanceFromOrigin: HotelDetailFields.DistanceFromOrigin?,
        preferredDistanceUnit: DistanceUnit2,
        travelType: TravelType,
        clientFileDirectPayEligible: Boolean,
    ): HotelSummary {
        return buildHotel(hotelSummary, distanceFromOrigin, preferredDistanceUnit, travelType, clientFileDirectPayEligible)
    }

    /**
     * Miles-to-kilometers factor, with KM_TO_MILES as its reciprocal. For example, 1 km converts
     * to about 0.6214 miles.
     */
    private val MILES_TO_KM = Decimal("1.60934400002")
    private val KM_TO_MILES = Decimal(1) / MILES_TO_KM

    /**
     * Unit names match case-insensitively, so "MILES" and "miles" are treated alike. Any other
     * unit string yields zero. Example: 3 Miles becomes about 4.828 km.
     */
    private fun toKilometers(distanceValue: Decimal, distanceUnit: String): Decimal {
        return when {
            "Miles".equals(distanceUnit, ignoreCase = true) -> distanceValue * MILES_TO_KM
            "Kilometers".equals(distanceUnit, ignoreCase = true) -> distanceValue
            else -> Decimal.ZERO
        }
    }

    /**
     * Mirrors toKilometers. For example, 5 Kilometers becomes about 3.107 miles, and unrecognized
     * units give zero.
     */
    private fun toMiles(distanceValue: Decimal, distanceUnit: String): Decimal {
        return when {
            "Miles".equals(distanceUnit, ignoreCase = true) -> distanceValue
            "Kilometers".equals(distanceUnit, ignoreCase = true) -> distanceValue * KM_TO_MILES
            else -> Decimal.ZERO
        }
    }

    /**
     * Builds each URL as urlPath/large-size/photo name, with cover photos first. Returns an empty
     * list when images, imageMetadata or gallery is null. Note that `gallery` holds imageMetadata
     * while `galleryMetadata` holds the photo list.
     */
    private fun buildPhotoLinks(images: HotelSummaryFields.Images?): List<ImageSource.Remote> {
        if (images == null) {
            return emptyList()
        }

        val gallery = images.imageMetadata ?: return emptyList()
        val galleryMetadata = images.gallery?.filterNotNull() ?: return emptyList()

        // A fresh Json instance ignores unknown keys in the sizes text. A null sizes string is
        // decoded as an empty JSON object.
        val imageSizes = Json { this.ignoreUnknownKeys = true }
            .decodeFromString(ImageSizes.serializer(), gallery.sizes ?: "{}")

        // Arguments are compared right before left, so higher coverPhoto values sort first. Under
        // compareValues, nulls rank lowest and therefore end up last. The sort is stable, so
        // photos keep their original order within equal groups.
        return galleryMetadata.asSequence()
            .sortedWith { left, right -> compareValues(right.coverPhoto, left.coverPhoto) }
            .map { photo ->
                ImageSource.Remote(
                    url = "${gallery.urlPath}/" + imageSizes.large + "/" + photo.name,
                    description = photo.caption,
                )
            }
            .toList()
    }

    private fun fromSearchResult(
        hotelDetails: HotelDetailFields,
        distanceFromOrigin: HotelDetailFields.DistanceFromOrigin?,
        preferredDistanceUnit: DistanceUnit2,
        travelType: TravelType,
        clientFileDirectPayEligible: Boolean,
    ): HotelSummary? {
        // Search results without nested summary fields map to null instead of a partial
        // HotelSummary.
        val summary = hotelDetails.details?.hotelSummaryFields ?: return null
        return buildHotel(summary, distanceFromOrigin, preferredDistanceUnit, travelType, clientFileDirectPayEligible)
    }

    private fun buildHotel(
        hotel: HotelSummaryFields,
        distanceFromOrigin: HotelDetailFields.DistanceFromOrigin?,
        preferredDistanceUnit: DistanceUnit2,
        travelType: TravelType,
        clientFileDirectPayEligible: Boolean,
    ): HotelSummary {
        val hotelCode = hotel.code
        val name = hotel.name
        // Missing brand data produces empty strings, so brandCode and productCode are never null.
        val brandCode = hotel.brandProduct?.brandCode ?: ""
        val productCode = hotel.brandProduct?.productCode ?: ""
        val country = hotel.address?.country
        val photos = buildPhotoLinks(hotel.images)
        // The rating's value and maxValue arrive as strings and are converted to Decimal. A null
        // rating leaves the field null.
        val rating = hotel.rating?.let { rating ->
            HotelRating(
                reviews = rating.reviews,
                value = rating.value.stringToDecimalOrZero(),
                maxValue = rating.maxValue.stringToDecimalOrZero(),
                source = rating.source,
                recommends = rating.recommends,
            )
        }
        val latitude = hotel.geoLocation?.latitude.doubleToDecimalOrZero()
        val longitude = hotel.geoLocation?.longitude.doubleToDecimalOrZero()
        // take(2) keeps only the city and subdivision entries, so the country never appears in
        // this text. A null address or a null joinList result gives none.
        val cityStateCountryFromAddress = hotel.address?.let { address ->
            DisplayText.factory.joinList(
                listOf(
                    DisplayText.factory.string(address.city.orEmpty()),
                    DisplayText.factory.string(address.subdivision.orEmpty()),
                    DisplayText.factory.string(address.country.orEmpty()),
                ).take(2)
            ) ?: DisplayText.factory.none
        } ?: DisplayText.factory.none
        // Keeps the raw distance in its source units, separate from the formatted text built
        // below.
        val mappedDistanceFromOrigin = distanceFromOrigin?.distance?.let {
            Distance(value = it.value.doubleToDecimalOrZero(), units = DistanceUnit2.parse(it.units))
        }
        // Converts to the preferred unit and formats with two decimals. For example, 2 Miles with
        // a KM preference is 3.2187, shown as 3.22. A null or unrecognized unit shows 0.00.
        val formattedDistance = distanceFromOrigin?.distance?.let { distance ->
            val distanceValue = distance.value.doubleToDecimalOrZero()
            val unit = distance.units ?: ""

            // This when is an expression, so it must cover every DistanceUnit2 value. Adding a
            // unit requires a new branch here.
            when (preferredDistanceUnit) {
                DistanceUnit2.KM -> DisplayText.factory.resource(PropertyKeys.instance.distanceInKilometers(), toKilometers(distanceValue, unit).format("0.00"))
                DistanceUnit2.MILES -> DisplayText.factory.resource(PropertyKeys.instance.distanceInMiles(), toMiles(distanceValue, unit).format("0.00"))
            }
        } ?: DisplayText.factory.none

        // Yields at most two entries, wifi first and then non-smoking. Each is added once if any
        // amenity code is in its set, and the labels are fixed English strings.
        val amenities = buildList {
            if ((hotel.amenities?.filterNotNull() ?: emptyList()).any { it.code in WIFI_AMENITY_CODES }) {
                add(FeaturedAmenity(
                    icon = ThemeTokens.wifiIcon(),
                    label = DisplayText.factory.string("Free wi-fi"),
                ))
            }

            if ((hotel.amenities?.filterNotNull() ?: emptyList()).any { it.code in NON_SMOKING_CODES }) {
                add(FeaturedAmenity(
                    icon = ThemeTokens.nonSmokingIcon,
                    label = DisplayText.factory.string("Non-smoking"),
                ))
            }
        }

        // Duplicate codes collapse in the set, and null entries are dropped.
        val amenityCodes = hotel.amenities?.filterNotNull()?.map { it.code }?.toSet() ?: emptySet()

        // Collected into a set, so equal Tag values are kept once. Direct bill, renovation and
        // hotel type tags carry priorityValue 2, 3 and 4.
        val tags = buildSet<Tag> {
            val directBill = hotel.participantDetails?.directBillParticipant

            // Requires a non-null true hotel flag, an eligible client file, and a travel type
            // other than Business. If any of these fails, no tag is added.
            if (directBill != null && clientFileDirectPayEligible && directBill && travelType != TravelType.Business) {
                add(Tag(
                    label = DisplayText.factory.resource(PropertyKeys.instance.directBillTag()),
                    priorityValue = 2,
                    colors = ButtonColorsFactory.primaryColors()
                ))
            }

            val renovationType = hotel.renovationType
            // Only the exact, case-sensitive values LOBBY, FULLY and NEW produce a tag. Any other
            // value maps to none and is skipped by the check below.
            if (!renovationType.isNullOrEmpty()) {
                val label = when (renovationType) {
                    "LOBBY" -> DisplayText.factory.resource(PropertyKeys.instance.lobbyRenovatedTag())
                    "FULLY" -> DisplayText.factory.resource(PropertyKeys.instance.fullyRenovatedTag())
                    "NEW" -> DisplayText.factory.resource(PropertyKeys.instance.newHotelTag())
                    else -> DisplayText.factory.none
                }

                if (label !is DisplayText.NoneDisplayText) {
                    add(Tag(
                        label = label,
                        priorityValue = 3,
                        colors = ButtonColorsFactory.primaryColors()
                    ))
                }
            }

            // adultOnly takes precedence, so a hotel flagged both adult-only and family-friendly
            // gets only the adults-only tag.
            if (hotel.hotelType != null) {
                if (hotel.hotelType.adultOnly == true) {
                    add(Tag(
                        label = DisplayText.factory.resource(PropertyKeys.instance.adultsOnlyTag()),
                        priorityValue = 4,
                        colors = ButtonColorsFactory.quaternaryColors()
                    ))
                } else if (hotel.hotelType.familyFriendly == true) {
                    add(Tag(
                        label = DisplayText.factory.resource(PropertyKeys.instance.familyFriendlyTag()),
                        priorityValue = 4,
                        colors = ButtonColorsFactory.quaternaryColors()
                    ))
                }
            }
        }

        return HotelSummary(
            id = hotelCode,
            name = name,
            brandCode = brandCode,
            productCode = productCode,
            countryCode = country,
            images = photos,
            rating = rating,
            locationDescription = cityStateCountryFromAddress,
            distanceDescription = formattedDistance,
            featuredAmenities = amenities,
            lat = latitude,
            lng = longitude,
            distance = mappedDistanceFromOrigin,
            amenities = amenityCodes,
            tags = tags,
        )
    }

    /**
     * Amenity codes that count as wifi for the featured list. NON_SMOKING_CODES plays the same
     * role for the non-smoking entry.
     */
    private val WIFI_AMENITY_CODES = setOf("HIGH", "HIIN", "HSIA", "FWHI", "WIFI", "PFWI")
    private val NON_SMOKING_CODES = setOf("NSKH")
}
