/*
 * Holds a product's optional logo, placeholder and map pin, and every property is mutable.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.resources4.Icon2

data class ProductConfig(
    var logo: Icon2? = null,
    var placeholder: Icon2? = null,
    var mapPin: BrandMapPinConfig? = null
) {
  companion object
}
