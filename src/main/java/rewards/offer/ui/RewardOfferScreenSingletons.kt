/*
 * Provides composable lambdas kept as object properties, so each one is created once and reused as
 * the same instance. The bottom-sheet lambda draws the award explanation screen with the theme's
 * sheet-bottom padding. Previews run as a chain: previewContent passes previewHostContent to
 * ActionHandlerHost, and that content remembers a fake model and draws RewardOfferScreen with it.
 * The fake model exposes a fixed Ready state built from the first fake offer and its content, and
 * an event flow with nothing in it.
 */
package rewards.offer.ui

import app.action.ActionHandler
import app.action.ActionHandlerHost
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.feature.rewards.offer.RewardOfferScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchState
import chi.mobile.feature.rewards.offer.data.FakeRewardOffersData
import ui.action.UiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import chi.mobile.model.RatePlan2
import app.design.modifier.bottomScreenPadding
import app.search3.SearchFormState
import searchform.compose.SearchFormConfiguration
import theme.AppTheme

/**
 * SheetState is part of Material 3's experimental API, so the object opts in.
 */
@OptIn(ExperimentalMaterial3Api::class)
object RewardOfferScreenSingletons {
  val bottomSheetMenuContent: @Composable (ColumnScope, SheetState) -> Unit =
    { scope, sheetState ->
      BottomSheetMenuContent(scope, sheetState)
    }

  @Composable
  private fun BottomSheetMenuContent(
    scope: ColumnScope,
    sheetState: SheetState,
  ) {
    AboutTitaniumTravelAwardScreen(
      modifier =
        Modifier.bottomScreenPadding(value = AppTheme.spacing.sheetBottom)
    )
  }

  private val previewHostContent: @Composable (ActionHandler) -> Unit =
    { actionHandler ->
      PreviewHostContent(actionHandler)
    }

  @Composable
  private fun PreviewHostContent(
    actionHandler: ActionHandler
  ) {
    // remember keeps one fake model for this composition, so its state flow is not rebuilt on
    // recomposition.
    val model = remember { PreviewRewardOfferModel() }
    RewardOfferScreen(
      model = model
    )
  }

  private val previewContent: @Composable () -> Unit =
    {
      PreviewContent()
    }

  @Composable
  private fun PreviewContent() {
    ActionHandlerHost(
      content = previewHostContent
    )
  }

  private class PreviewRewardOfferModel(
  ) : RewardOfferScreenModel {
    /**
     * Guest ranges come from the offer's maximum guests: with a maximum of 4, adults range 1..4
     * and minors 0..3, so at least one adult is required. Rooms use the offer's range unchanged.
     * first() throws if either fake list is empty.
     */
    override val state: StateFlow<RewardOfferSearchState> =
      MutableStateFlow(
        RewardOfferSearchState.Ready(
          content = FakeRewardOffersData.offerContents.first(),
          details = FakeRewardOffersData.offers.first(),
          searchForm =
            FakeRewardOffersData.offers.first().let { offer ->
              SearchFormState(
                configuration =
                  SearchFormConfiguration(
                    availableDestinations = offer.searchLocations,
                    roomsValueRange = offer.stayRules.rooms,
                    adultsValueRange = 1..offer.stayRules.guests.endInclusive,
                    minorsValueRange = 0..(offer.stayRules.guests.endInclusive - 1),
                    availableRatePlans = listOf(RatePlan2("SRD", "Loyalty Reward Night", "Reward Points")),
                  ),
              )
            },
        )
      )

    /**
     * emptyFlow completes without emitting, so the preview triggers no screen effects.
     */
    override val events: Flow<UiAction> =
      emptyFlow()
  }
}
