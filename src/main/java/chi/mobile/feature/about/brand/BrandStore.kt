/*
 * Declares the brand screen's store contract by binding the brand state, action and event types to
 * the generic store.
 */
package chi.mobile.feature.about.brand

import app.mvi.Store
import brand.BrandAction
import brand.BrandEvent
import brand.BrandState

@Suppress("unused")
interface BrandStore : Store<BrandState, BrandAction, BrandEvent>
