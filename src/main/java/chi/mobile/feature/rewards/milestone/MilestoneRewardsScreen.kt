/*
 * Voyager screen that passes its milestone id and a Koin-provided screen model to the Compose
 * content function of the same name.
 */
package chi.mobile.feature.rewards.milestone

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.feature.rewards.milestone.ui.MilestoneRewardsScreen as MilestoneRewardsScreenContent

class MilestoneRewardsScreen(private val showMilestone: String) : Screen {

  @Composable
  override fun Content() {
    val showMilestone = showMilestone
    // koinScreenModel keeps one model per screen, so it survives recomposition.
    val model = koinScreenModel<MilestoneRewardsScreenModel>()

    MilestoneRewardsScreenContent(
        model = model,
        startMilestoneId = showMilestone
    )
  }
}
