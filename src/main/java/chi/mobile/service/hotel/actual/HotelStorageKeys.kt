/*
 * Holds the preference key for the viewed-hotel history JSON.
 */
package chi.mobile.service.hotel.actual

object HotelStorageKeys {
    val storageKey = "service.hotel.viewed"
}
