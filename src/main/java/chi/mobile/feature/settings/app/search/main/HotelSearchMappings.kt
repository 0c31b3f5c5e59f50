package chi.mobile.feature.settings.app.search.main

import app.banner.model.ImageSource
import app.hotel.HotelType
import app.keys.PropertyKeys
import chi.mobile.design.ThemeTokens
import hotel.domain.Amenity
import ui.displaytext.DisplayText

/**
 * A HotelType missing from this map gets DisplayText.none as its brand section title.
 */
public val tierLabels: Map<HotelType, DisplayText.Resource> = mapOf(
    HotelType.UPPER_UPSCALE to DisplayText.resource(key = PropertyKeys.upperUpscale),
    HotelType.UPSCALE to DisplayText.resource(key = PropertyKeys.upscale),
    HotelType.MIDSCALE to DisplayText.resource(key = PropertyKeys.midscale),
    HotelType.EXTENDED_STAY to DisplayText.resource(key = PropertyKeys.extendedStay),
    HotelType.ECONOMY to DisplayText.resource(key = PropertyKeys.economy),
)

/**
 * An Amenity missing from this map is shown with ImageSource.none. PIHO and POUT share the pool
 * token, so they show the same icon.
 */
public val amenityLabels: Map<Amenity, ImageSource> = mapOf(
    Amenity.COFP to ImageSource.resource(value = ThemeTokens.coffeePot),
    Amenity.HOTB to ImageSource.resource(value = ThemeTokens.hotTub),
    Amenity.PIHO to ImageSource.resource(value = ThemeTokens.pool),
    Amenity.PETS to ImageSource.resource(value = ThemeTokens.pets),
    Amenity.ARPT to ImageSource.resource(value = ThemeTokens.airport),
    Amenity.BEAC to ImageSource.resource(value = ThemeTokens.beach),
    Amenity.BUSC to ImageSource.resource(value = ThemeTokens.shuttle),
    Amenity.ELEV to ImageSource.resource(value = ThemeTokens.elevator),
    Amenity.EXRM to ImageSource.resource(value = ThemeTokens.exerciseRoom),
    Amenity.LNDR to ImageSource.resource(value = ThemeTokens.laundry),
    Amenity.HIGH to ImageSource.resource(value = ThemeTokens.highChair),
    Amenity.KTCH to ImageSource.resource(value = ThemeTokens.kitchen),
    Amenity.MEET to ImageSource.resource(value = ThemeTokens.meetingRoom),
    Amenity.POUT to ImageSource.resource(value = ThemeTokens.pool),
    Amenity.BAKE to ImageSource.resource(value = ThemeTokens.bakery),
    Amenity.NSKH to ImageSource.resource(value = ThemeTokens.nonSmoking),
    Amenity.PRKT to ImageSource.resource(value = ThemeTokens.parking),
    Amenity.TWOPWP to ImageSource.resource(value = ThemeTokens.waterPark),
    Amenity.GFOS to ImageSource.resource(value = ThemeTokens.glutenFree),
    Amenity.NCLB to ImageSource.resource(value = ThemeTokens.nightclub),
    Amenity.SNSP to ImageSource.resource(value = ThemeTokens.spa),
    Amenity.ADLT to ImageSource.resource(value = ThemeTokens.adultsOnly),
    Amenity.FFDY to ImageSource.resource(value = ThemeTokens.familyFriendly),
    Amenity.INCL to ImageSource.resource(value = ThemeTokens.allInclusive),
)
