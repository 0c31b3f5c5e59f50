/*
 * Holds the composable lambdas that the embedded-search screen puts into its slots, as properties
 * of one object, so every caller gets the same instances. searchLambda is the main path. It
 * registers the result screens and installs an action handler that turns requests to open search
 * results into pushes on the given ModifyFlowState. The other lambdas fill the choice button,
 * snackbar and empty slots.
 */
package chi.mobile.feature.searchembedded

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import app.model.SearchResultsScreen
import actions.Action
import screen.dsl.ScreenRegistry
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.ChoiceSnackbar as DesignScaffold
import icons.ErrorIcon
import navigation.ModifyFlowState
import navigation.ModifyScreenPreview
import app.ui.text2.displayTextSource
import ui.displaytext.resourceText

// Feature-scoped singletons for BookScreen
object BookScreenSingletons {
    val searchLambda: @Composable (ModifyFlowState) -> Unit = { searchPreview(it) }
    val choiceButtonLambda: @Composable RowScope.() -> Unit = { choiceButtonPreview() }
    val emptyLambda: @Composable () -> Unit = { emptyPreview() }

    /** Content below the action handler; the handler itself is not read. */
	private val contentLambda: @Composable (ActionHandler) -> Unit = { contentPreview(it) }
	@Composable private fun contentPreview(handler: ActionHandler) = ModifyScreenPreview.Preview()

  /**
   * Draws ErrorIcon; it is used only as the snackbar's leading content in bottomBarActionPreview.
   */
  private val fabLambda: @Composable () -> Unit  = { fabPreview() }
  @Composable private fun fabPreview() = ErrorIcon()

	/** Snackbar content showing the message of the given data. */
	val bottomBarLambda: @Composable (SnackbarData) -> Unit = { bottomBarPreview(it) }
	@Composable
	private fun bottomBarPreview(snackbarData: SnackbarData) {
		// DesignScaffold is the import alias for ChoiceSnackbar.
		DesignScaffold { bottomBarActionPreview(snackbarData) }
	}

	/** Message with the icon as leading content. */
	@Composable
	private fun bottomBarActionPreview(snackbarData: SnackbarData) {
		ChoiceSnackbarDefaults.LeadingContent(snackbarData.visuals.message, fabLambda)
	}


  @Composable
  private fun searchPreview(navigator: ModifyFlowState) {
    // There are two models, the default view and the Map view. remember is keyed on each model, so
    // a ScreenRegistry key is made again only when a model compares unequal to the previous
    // composition's model.
    val resultsScreen = SearchResultsScreen()
    val resultsKey = remember(resultsScreen) { ScreenRegistry.createScreen(resultsScreen) }
    val mapScreen = SearchResultsScreen(viewType = SearchResultsScreen.ViewType.Map)
    val mapKey = remember(mapScreen) { ScreenRegistry.createScreen(mapScreen) }
    ActionHandlerHost(rememberActionHandler(fallback = null, navigating = object : ActionHandler {
      // Returns true only for an OpenAppScreen whose screen is a SearchResultsScreen; every other
      // action returns false.
      override fun handleAction(action: Action): Boolean = when (action) {
        is Action.OpenAppScreen if action.screen is SearchResultsScreen -> {
          // A Map-view screen pushes mapKey; any other viewType pushes resultsKey.
          val key = if ((action.screen as SearchResultsScreen).viewType == SearchResultsScreen.ViewType.Map) mapKey else resultsKey
          navigator.push(key)
          true
        }
        else -> false
      }
    }), contentLambda)
  }

  /** Label of the secondary choice button. */
	@Composable
	private fun RowScope.choiceButtonPreview() {
		displayTextSource(ChoiceButtonStyles.outlinedStyle.resourceText())
	}

	/** Slot content that draws nothing. */
	@Composable
	private fun emptyPreview() {
	}
}
