/*
 * Shows the rate picker on the root navigator and links it to the shared search screen model. Koin
 * builds the rate screen model from the currently selected rate code and travel type. Choosing an
 * option writes it back into the search model, and both exits pop the screen.
 */
package chi.mobile.feature.search.rate

import androidx.compose.runtime.Composable
import app.rate.RateInfo
import app.rate.ui.SearchRateContent
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.feature.search.base.getSearchScreenModel
import org.koin.core.parameter.parametersOf

class SearchRateScreen : Screen {
    @Composable
    override fun Content() {
        // Throws if no navigator is provided; this one navigator supplies the search model and is
        // the one popped.
        val rootBackStack = requireNotNull(LocalNavigator.current)
        val searchScreenModel = getSearchScreenModel(rootBackStack)
        SearchRateContent(
            koinScreenModel<SearchRateScreenModel> {
                // The parameters are read only when Koin first creates the model, so later
                // selectedItem changes do not reach an existing instance.
                parametersOf(
                    searchScreenModel.selectedItem.selectedRateCode,
                    searchScreenModel.selectedItem.travelType,
                )
            },
            { option, travel ->
                searchScreenModel.setSelectedItem(
                    RateInfo(
                        selectedRateCode = option.code,
                        selectedRateDesc = option.name,
                        travelType = travel,
                    ))
                // The selection callback replaces selectedItem before pop(); the no-argument
                // callback calls pop() without changing it.
                rootBackStack.pop()
            },
            { rootBackStack.pop() },
        )
    }
}
