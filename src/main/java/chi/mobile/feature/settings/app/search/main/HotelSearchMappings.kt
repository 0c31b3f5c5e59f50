/*
 * Maps domain enums to display resources for ActualHotelSearchPreferencesScreenModel when it
 * builds filter sections. tierLabels gives the title of each hotelType brand section, and
 * amenityLabels gives the icon of each amenity option. For keys missing from either map, the call
 * sites fall back to DisplayText.none or ImageSource.none(), so a missing entry leaves a blank
 * title or icon and does not fail.
 */
package chi.mobile.feature.settings.app.search.main

import app.banner.model.ImageSource
import app.hotel.HotelType
import app.keys.PropertyKeys
import chi.mobile.design.ThemeTokens
import hotel.domain.Amenity
import ui.displaytext.DisplayText

/**
 * Has five HotelType keys. The order of this map does not set the order of the sections; that
 * comes from sorting by hotelType in buildBrandSections.
 */
public val tierLabels: Map<HotelType, DisplayText.StringResourceDisplayText> = mapOf(
    HotelType.UPPER_UPSCALE to DisplayText.resource(PropertyKeys.upperUpscale),
    HotelType.UPSCALE to DisplayText.resource(PropertyKeys.upscale),
    HotelType.MIDSCALE to DisplayText.resource(PropertyKeys.midscale),
    HotelType.EXTENDED_STAY to DisplayText.resource(PropertyKeys.extendedStay),
    HotelType.ECONOMY to DisplayText.resource(PropertyKeys.economy),
)

/**
 * An Amenity missing from this map is shown with ImageSource.none(). PIHO and POUT share the pool
 * token, so they show the same icon.
 */
public val amenityLabels: Map<Amenity, ImageSource> = mapOf(
    Amenity.COFP to ImageSource.resource(ThemeTokens.coffeePot),
    Amenity.HOTB to ImageSource.resource(ThemeTokens.hotTub),
    Amenity.PIHO to ImageSource.resource(ThemeTokens.pool),
    Amenity.PETS to ImageSource.resource(ThemeTokens.pets),
    Amenity.ARPT to ImageSource.resource(ThemeTokens.airport),
    Amenity.BEAC to ImageSource.resource(ThemeTokens.beach),
    Amenity.BUSC to ImageSource.resource(ThemeTokens.shuttle),
    Amenity.ELEV to ImageSource.resource(ThemeTokens.elevator),
    Amenity.EXRM to ImageSource.resource(ThemeTokens.exerciseRoom),
    Amenity.LNDR to ImageSource.resource(ThemeTokens.laundry),
    Amenity.HIGH to ImageSource.resource(ThemeTokens.highChair),
    Amenity.KTCH to ImageSource.resource(ThemeTokens.kitchen),
    Amenity.MEET to ImageSource.resource(ThemeTokens.meetingRoom),
    Amenity.POUT to ImageSource.resource(ThemeTokens.pool),
    Amenity.BAKE to ImageSource.resource(ThemeTokens.bakery),
    Amenity.NSKH to ImageSource.resource(ThemeTokens.nonSmoking),
    Amenity.PRKT to ImageSource.resource(ThemeTokens.parking),
    Amenity.TWOPWP to ImageSource.resource(ThemeTokens.waterPark),
    Amenity.GFOS to ImageSource.resource(ThemeTokens.glutenFree),
    Amenity.NCLB to ImageSource.resource(ThemeTokens.nightclub),
    Amenity.SNSP to ImageSource.resource(ThemeTokens.spa),
    Amenity.ADLT to ImageSource.resource(ThemeTokens.adultsOnly),
    Amenity.FFDY to ImageSource.resource(ThemeTokens.familyFriendly),
    Amenity.INCL to ImageSource.resource(ThemeTokens.allInclusive),
)
