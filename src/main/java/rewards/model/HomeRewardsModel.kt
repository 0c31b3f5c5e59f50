package rewards.model

import ui.displaytext.DisplayText
import home.model.ButtonModel

// Structure for the entire rewards data display
data class HomeRewardsModel(
    val title: DisplayText,
    val eliteLevelName: DisplayText = DisplayText.empty(),
    val benefits: List<BenefitModel> = emptyList(),
    val buttons: List<ButtonModel> = emptyList()
)
