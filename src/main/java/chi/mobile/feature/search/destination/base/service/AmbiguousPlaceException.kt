/*
 * Thrown by PoiService.getPlaceDetails when a term search returns several places.
 */
package chi.mobile.feature.search.destination.base.service

class AmbiguousPlaceException : Exception()
