/*
 * Extra-bed kinds; extraBed maps each one to a matching AmenityType.
 */
package app.hotel.booking

enum class BedType {
    CRIB,
    ROLLAWAY
}
