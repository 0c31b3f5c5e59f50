/*
 * Voyager screen that lets the user pick a state name from a dropdown built from statesMap's
 * values. Both the close icon and the confirm button turn a name back into its statesMap key with
 * findStateNameByCode and pass that key to the result extension's setResult, which also pops the
 * screen. An extra entry under the empty key is used only to look up the initial name.
 */
package locations.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import navigation.result.navigationResult
import scaffold.BasicScaffold
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.feature.base.ui.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.feature.about.brands.BrandIconCatalog
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import resources.plainStringResource
import androidx.compose.ui.unit.dp
import ui.displaytext.DisplayText

class FilterLocationsScreen(
  private val initialStateCode: String?,
  private val statesMap: Map<String, String>
) : Screen {

  @Composable
  override fun Content() {
    // Content needs a navigator to hand back results, and without one it throws
    // IllegalArgumentException.
    val navigator = LocalNavigator.current ?: throw IllegalArgumentException("Required value was null.")
    val navigatorResultStore = navigator.navigationResult
    // an empty state code resolves to its own display name
    val statesMutableMap = mapOf("" to plainStringResource(BrandIconCatalog.homeSharpIcon)) + statesMap
    val initialStateName = statesMutableMap[initialStateCode]
    // Remembered so the choice survives recomposition; it starts as the initial name, or null when
    // initialStateCode is null or unknown.
    var selectedStateName by remember { mutableStateOf(initialStateName) }

    BasicScaffold(
      title = { DisplayText.factory.of(BrandIconCatalog.filterSharpIcon) },
      navigationIcon = {
        ChoiceCloseNavigationIcon({
          // Closing sends back the initial key when statesMap holds it, so "TX" with "TX" to
          // "Texas" becomes "Texas" and then "TX". The empty-key entry is not in statesMap, so it
          // yields an empty string.
          navigatorResultStore.setResult(statesMutableMap[initialStateCode].findStateNameByCode)
        })
      },
      containerColor = Color.Black.copy(alpha = 0.5f),
    ) {
      Column(
        modifier =
          Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        ChoiceOutlinedDropdownMenu(
          options = statesMap.values.toList(),
          value = selectedStateName,
          onValueChange = {
            selectedStateName = it
          },
          label = FilterLocationsSingletons.contentLambda
        )

        ChoicePrimaryBookingButton(
          onClick = {
            navigatorResultStore.setResult(selectedStateName.findStateNameByCode)
          },
          content = FilterLocationsSingletons.bookingButtonLambda
        )
      }
    }
  }

  /**
   * Reverse lookup by value, where the first entry whose name equals this string supplies its key.
   * A null or unmatched name gives an empty string.
   */
  private val String?.findStateNameByCode: String
    get() {
      val selectedStateName = this
      return statesMap.entries.firstOrNull { it.value == selectedStateName }?.key ?: ""
    }
}
