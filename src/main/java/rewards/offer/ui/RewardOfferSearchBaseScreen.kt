/*
 * Renders the reward offer search sheet from the model's current state. It shows nothing while the
 * state is Initial, and shows a scaffold with a cancel button and a scrollable search form when it
 * is Ready. Picking dates pushes the offer's dates screen onto the overlay navigator. Committing
 * first validates the form, then stores the converted criteria in the injected
 * SearchContextProvider, then sends BackAction. Model events go to a ScreenEffectHandler drawn at
 * the bottom of the outer box.
 */
package rewards.offer.ui

import app.action.ActionHandler
import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import chi.mobile.design.ChoiceCancelAction
import chi.mobile.feature.rewards.offer.LocalOverlayNavigator
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.feature.rewards.offer.RewardOfferScreenModel
import chi.mobile.feature.rewards.offer.RewardOfferSearchDatesScreen
import chi.mobile.feature.rewards.offer.RewardOfferSearchState
import chi.mobile.feature.rewards.offer.toOfferState
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.verticalScreenPadding
import org.koin.compose.koinInject
import scaffold.ScaffoldWithOptionalTitle
import app.model.SearchScreen
import app.search4.SearchContextProvider
import searchform.compose.SearchForm
import theme.AppTheme

@Composable
fun RewardOfferSearchBaseScreen(
  model: RewardOfferScreenModel,
  configuration: SearchScreen.SearchConfiguration,
) {
  val actionHandler = LocalActionHandler.current
  // collectAsState recomposes this screen on each new state, and unwrapState reads the current
  // value into a local val so the when below can smart-cast it to Ready.
  val state = model.state.collectAsState().unwrapState()

  when(state) {
    is RewardOfferSearchState.Initial -> {
    }
    is RewardOfferSearchState.Ready -> {
      // The container is black at half opacity (alpha 0.5) rather than opaque.
      ScaffoldWithOptionalTitle(
        title = RewardOfferKeys.linkKey,
        actions = SearchBaseScreenSingletons.emptyNavigation,
        navigationIcon = {
          ScaffoldNavigationContent(
            actionHandler = actionHandler
          )
        },
        content = {
          SearchResultsContent(
            state = state,
            actionHandler = actionHandler,
            configuration = configuration,
            model = model
          )
        },
        containerColor = Color.Black.copy(alpha = 0.5f),
      )
    }
  }

}

/**
 * Reads State.value, typed to the sealed search state, so callers get a plain value they can match
 * on.
 */
private fun State<out RewardOfferSearchState>.unwrapState() = value

@Composable
private fun ScaffoldNavigationContent(
  actionHandler: ActionHandler,
) {
  // Keyed on actionHandler, so the same lambda is reused until the handler changes, and the cancel
  // button gets a stable callback.
  val cancelAction =
    remember(actionHandler) {
      {
        actionHandler.handleAction(Action.BackAction)
      }
    }

  ChoiceCancelAction(onClick = { cancelAction() })
}

@Composable
private fun SearchResultsContent(
  state: RewardOfferSearchState.Ready,
  actionHandler: ActionHandler,
  configuration: SearchScreen.SearchConfiguration,
  model: RewardOfferScreenModel,
) {
  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).verticalScreenPadding(),
      verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.section),
      horizontalAlignment = Alignment.Start,
    ) {
      Column(verticalArrangement = Arrangement.Top) {
        // Precondition: an overlay navigator must be provided above this composable, or
        // requireNotNull throws IllegalArgumentException here.
        val modifyFlowState = requireNotNull(LocalOverlayNavigator.current)

        // Get modifyScreenNavigator
        val modifyScreenNavigator = koinInject<SearchContextProvider>()

        val searchForm = state.searchForm
        // Keyed on state, so the pushed dates screen always gets the offer code of the current
        // Ready state.
        val onDestinationSearchClick =
          remember(modifyFlowState, state) {
            {
              modifyFlowState.push(RewardOfferSearchDatesScreen(offerCode = state.details.offerCode))
            }
          }
        val onSearchClick =
          remember(state, modifyScreenNavigator, actionHandler) {
            {
              // Nothing happens unless resetAndValidate returns true. On success, the criteria are
              // stored before BackAction is sent, so they are already set when this screen is
              // left.
              if (state.searchForm.resetAndValidate()) {
                modifyScreenNavigator.setSearchCriteria(
                  searchCriteria = state.toOfferState(),
                )

                actionHandler.handleAction(Action.BackAction)
              }
            }
          }

        // The form is enabled only for the New and ModifySearchResults configurations. For
        // example, ModifySearchResults enables it, and any other configuration shows it disabled.
        SearchForm(
          form = searchForm,
          onSelectDates = onDestinationSearchClick,
          onCommit = onSearchClick,
          enabled =
          listOf(
            SearchScreen.SearchConfiguration.New,
            SearchScreen.SearchConfiguration.ModifySearchResults,
          ).contains(configuration),
        )
      }
    }
    Box(
      modifier = Modifier.align(Alignment.BottomCenter),
      contentAlignment = Alignment.TopStart
    ) {
      // The effects box is aligned to the bottom centre of the outer box, over the scrolling form.
      ScreenEffectHandler(effects = model.events)
    }
  }
}
