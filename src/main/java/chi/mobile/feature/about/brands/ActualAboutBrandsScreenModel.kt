/*
 * Loads the brand list once when the model is created, groups the brands by section and publishes
 * the groups as Compose state. Screens read `brands` and redraw when the loaded list replaces the
 * initial empty one. Only the sections listed in `brandIcons` get a header text.
 */
package chi.mobile.feature.about.brands

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import branding.BrandGroup
import cafe.adriel.voyager.core.model.screenModelScope
import configs.BrandInfo
import dev.icerock.moko.resources.StringResource
import ui.displaytext.DisplayText
import kotlinx.coroutines.launch
import app.provider.ProviderLookupApi

class ActualAboutBrandsScreenModel(
  private val brandService: ProviderLookupApi
) : AboutBrandsScreenModel {

  /**
   * This is observable state: the list assigned after loading redraws the screens that read it.
   */
  override var brands: List<BrandGroup> by mutableStateOf(emptyList())

  init {
    screenModelScope.launch {
      // Any failure while loading leaves the list empty
      brands = try {
        // `groupBy` keeps sections in the order they first appear in the response, and brands keep
        // their response order within each group.
        brandService.getBrands()
          .groupBy { it.section }
          .map { (section, value) ->
            BrandGroup(
              header = brandIcons[section]?.let { DisplayText.fromResource(it.resourceId) },
              items = value
            )
          }
      } catch (e: Exception) {
        emptyList()
      }
    }
  }

  companion object {
    /**
     * Maps a section to the string resource used as its group header.
     */
    val brandIcons: Map<BrandInfo.Section, StringResource> = mapOf(
      BrandInfo.Section.TRAVEL_WITH_MORE to BrandIconCatalog.PinSection,
      BrandInfo.Section.TRAVEL_AND_RELAX to BrandIconCatalog.HeartSection,
      BrandInfo.Section.TRAVEL_LONGER to BrandIconCatalog.StarSection,
      BrandInfo.Section.TRAVEL_SIMPLY to BrandIconCatalog.HandSection,
    )
  }
}
