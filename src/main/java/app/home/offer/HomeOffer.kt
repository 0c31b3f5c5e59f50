/*
 * Bundles an image, four display texts, a required action and an optional analytics name into one
 * immutable value; all but action have defaults.
 */
package app.home.offer

import actions.Action
import app.banner.model.ImageSource
import ui.displaytext.DisplayText

data class HomeOffer(
    val image: ImageSource = ImageSource.empty(),
    val title: DisplayText = DisplayText.empty(),
    val caption: DisplayText = DisplayText.empty(),
    val detail: DisplayText = DisplayText.empty(),
    val button: DisplayText = DisplayText.empty(),
    val action: Action,
    val analyticsName: String? = null,
)
