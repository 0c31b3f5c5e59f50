/*
 * Classifies a trip as personal or business; constant order fixes each ordinal value.
 */
package hotel.search

enum class TravelType {
    Personal,
    Business,
}
