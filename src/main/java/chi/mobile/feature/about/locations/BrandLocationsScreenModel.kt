/*
 * Fixes the store type for the brand locations screen: its state, events and effects.
 */
package chi.mobile.feature.about.locations

import app.mvi.Store
import search.SearchEffect
import app.search.SearchEvent
import app.search.SearchState

interface BrandLocationsScreenModel : Store<SearchState, SearchEvent, SearchEffect>
