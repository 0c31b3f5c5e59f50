/*
 * Returns the brand list straight from the ValueService it wraps.
 */
package app.booking.api

import com.drabenix.androiddata.service.webapi.model.BrandInfo

class BrandInfoService(private val valueService: ValueService) {

  fun getBrands() : List<BrandInfo>{
    return valueService.getBrands()
  }
}
