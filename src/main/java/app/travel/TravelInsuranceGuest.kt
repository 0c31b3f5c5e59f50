/*
 * Guest location data; postal code and country may each be null.
 */
package app.travel

data class TravelInsuranceGuest(val postalCode: String?, val country: String?)
