/*
 * Screen model contract exposing the brand groups a screen displays.
 */
package chi.mobile.feature.about.brands

import branding.BrandGroup
import cafe.adriel.voyager.core.model.ScreenModel

interface AboutBrandsScreenModel : ScreenModel {
  val brands: List<BrandGroup>
}
