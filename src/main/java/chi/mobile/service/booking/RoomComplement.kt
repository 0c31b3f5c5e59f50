/*
 * Pairs an amenity type used as a bed complement with its count.
 */
package chi.mobile.service.booking

import hotel.domain.AmenityType

data class RoomComplement(val complementBedType: AmenityType, val count: Int) { }
