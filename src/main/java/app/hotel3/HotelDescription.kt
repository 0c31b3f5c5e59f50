/*
 * Holds a main body text and an additional body text, either of which may be null.
 */
package app.hotel3

data class HotelDescription(val body: String?, val additionalBody: String?)
