/*
 * Holds one location entry: codes, display text and a remote image.
 */
package app.search

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

data class LocationItem(
    val code: String,
    val stateCode: String,
    val location: DisplayText,
    val image: ImageSource.Remote,
)
