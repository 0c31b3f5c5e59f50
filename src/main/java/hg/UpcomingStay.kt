package hg

import app.banner.model.ImageSource
import home.model.ButtonModel
import ui.displaytext.DisplayText

/**
 * One card of the home screen's upcoming stays. [brand], [placeholderLabel] and
 * [placeholderIcon] are the brand code, product code and country the image placeholder is drawn
 * from while [image] loads or when it fails.
 */
data class UpcomingStay(
    val confirmationId: String,
    val brand: String,
    val placeholderLabel: String?,
    val placeholderIcon: String?,
    val image: ImageSource,
    val title: DisplayText,
    val subtitle: DisplayText,
    val button: ButtonModel,
)
