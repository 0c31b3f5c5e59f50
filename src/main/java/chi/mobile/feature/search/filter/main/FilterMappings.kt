/*
 * Lookup tables for the search filter screen. sortLabels gives listed hotel types a title from a
 * PropertyKeys resource key, and amenityIcons gives listed amenities an icon.
 * SearchFiltersScreenModel reads both when it builds the brand and amenity sections, and falls
 * back to DisplayText.none or ImageSource.none() when a key is missing.
 */
package chi.mobile.feature.search.filter.main

import ui.displaytext.DisplayText
import hotel.domain.Amenity
import app.hotel.HotelType
import app.banner.model.ImageSource
import app.keys.PropertyKeys

/**
 * Only these five hotel types have a title here. A Brand2 whose hotelType is missing still gets a
 * section, but its title is DisplayText.none.
 */
internal val sortLabels = mapOf(
  HotelType.UPPER_UPSCALE to DisplayText.fromResource(PropertyKeys.upperUpscaleKey),
  HotelType.UPSCALE to DisplayText.fromResource(PropertyKeys.upscaleKey),
  HotelType.MIDSCALE to DisplayText.fromResource(PropertyKeys.midscaleKey),
  HotelType.EXTENDED_STAY to DisplayText.fromResource(PropertyKeys.extendedStayKey),
  HotelType.ECONOMY to DisplayText.fromResource(PropertyKeys.economyKey),
)

/**
 * Every listed amenity maps to ImageSource.none(), as does any amenity left out, so each amenity
 * option currently shows ImageSource.none() as its icon.
 */
internal val amenityIcons = mapOf(
  Amenity.COFP to ImageSource.none(),
  Amenity.HOTB to ImageSource.none(),
  Amenity.PIHO to ImageSource.none(),
  Amenity.PETS to ImageSource.none(),
  Amenity.ARPT to ImageSource.none(),
  Amenity.BEAC to ImageSource.none(),
  Amenity.BUSC to ImageSource.none(),
  Amenity.ELEV to ImageSource.none(),
  Amenity.EXRM to ImageSource.none(),
  Amenity.LNDR to ImageSource.none(),
  Amenity.HIGH to ImageSource.none(),
  Amenity.KTCH to ImageSource.none(),
  Amenity.MEET to ImageSource.none(),
  Amenity.POUT to ImageSource.none(),
  Amenity.BAKE to ImageSource.none(),
  Amenity.NSKH to ImageSource.none(),
  Amenity.PRKT to ImageSource.none(),
  Amenity.TWOPWP to ImageSource.none(),
  Amenity.GFOS to ImageSource.none(),
  Amenity.NCLB to ImageSource.none(),
  Amenity.SNSP to ImageSource.none(),
  Amenity.ADLT to ImageSource.none(),
  Amenity.FFDY to ImageSource.none(),
  Amenity.INCL to ImageSource.none(),
)
