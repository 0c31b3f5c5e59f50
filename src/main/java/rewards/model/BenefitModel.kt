package rewards.model

import ui.displaytext.DisplayText
import app.resources4.Icon2

// Defines structure for a single benefit item
data class BenefitModel(
    val leadingIcon: Icon2,
    val headlineText: DisplayText,
    val supportingText: DisplayText
)
