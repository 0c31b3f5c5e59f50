/*
 * Pairs one recent search with the location image shown for it.
 */
package app.search2

import com.drabenix.android.model.RecentSearch
import com.drabenix.androiddata.service.webapi.model.LocationImage

data class SearchItem(val locationImage: LocationImage, val recentSearch: RecentSearch)
