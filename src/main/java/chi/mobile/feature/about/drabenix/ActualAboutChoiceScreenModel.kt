/*
 * Fetches configs once on creation and turns the company totals into a formatted resource text,
 * held as Compose state.
 */
package chi.mobile.feature.about.drabenix

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.screenModelScope
import ui.displaytext.DisplayText
import displaytext.resourceText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.provider.ProviderLookupApi
import about.di.IconSet

class ActualAboutChoiceScreenModel(
  private val configsService: ProviderLookupApi
) : AboutChoiceScreenModel {
  override var configState: DisplayText by mutableStateOf(DisplayText.Empty)

  init {
    screenModelScope.launch {
      val configs = try {
        configsService.getConfigs()
      } catch (e: CancellationException) {
        // Rethrown so that cancelling the screen model scope still stops the coroutine instead of
        // being treated as a load failure.
        throw e
      } catch (e: Exception) {
        // Any other failure leaves `configState` as `DisplayText.Empty`.
        return@launch
      }
      // Hotels, rooms and countries are passed as the resource's format arguments, in that order.
      configs.companyInformation.let { info ->
        configState = resourceText(
          IconSet.iconSlot3,
          info.totalHotels,
          info.totalRooms,
          info.totalCountries
        )
      }
    }
  }
}
