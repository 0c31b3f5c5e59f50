/*
 * Groups a hotel code with an optional address and gallery content.
 */
package app.search

import chi.mobile.model.BasicAddress
import chi.mobile.model.PreferencesProvider

data class HotelSummary(
    val code: String,
    val address: BasicAddress?,
    val galleryContent: PreferencesProvider?,
)
