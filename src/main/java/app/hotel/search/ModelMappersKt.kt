/*
 * Helpers that turn search data into Apollo Optional values and a SearchPlaceDetails request
 * object.
 */
package app.hotel.search

import booking.request.SearchPlaceDetails
import com.apollographql.apollo.api.Optional
import hotel.search.LocationCriteria

fun <V: List<*>> Optional.Companion.toListResult(list: V): Optional<V> = listResultOrEmpty(list)

/**
 * Null and empty lists both become Absent: null gives null != false, which is true, and an empty
 * list gives true; a one-item list gives Present.
 */
private fun <V: List<*>> Optional.Companion.listResultOrEmpty(value: V?): Optional<V> =
    if(value?.isEmpty() != false) Optional.Absent else Optional.Present(value)

fun LocationCriteria.toDetail(): SearchPlaceDetails = buildDetail()

/**
 * Copies fields one to one, renaming lat and lng, and wraps searchText as an Optional.
 */
private fun LocationCriteria.buildDetail() = SearchPlaceDetails(
    radiusInMiles = radiusInMiles,
    name = name,
    id = id,
    type = type,
    city = city,
    subdivision = subdivision,
    country = country,
    searchText = Optional.presentIfNotNull(searchText),
    latitude = lat,
    longitude = lng
)
