/*
 * Lists the two tax scopes as plain constants, without data.
 */
package hotel.domain

enum class TaxScope {
    ROOM_AND_TAX,
    ALL
}
