/*
 * Thrown by PoiService.getPlaceDetails when a term search returns no places.
 */
package chi.mobile.feature.search.destination.base.service

class UnknownPlaceException : Exception()
