/*
 * Koin factories that build pricing screen models and fee label producers from parameters supplied
 * at each lookup.
 */
package pricing.hotel

import org.koin.dsl.module
import app.pricing.fee.ActualFeeInformationScreenModel
import app.pricing.fee.ActualFeeLabelProducer
import app.pricing.fee.EstimatedPricingScreenModel
import app.pricing.fee.FeeConfiguration
import app.pricing.fee.FeeItemsScreenModel
import app.pricing.fee.PricingSource
import app.pricing.offer.EstimatedPricingConfiguration
import chi.mobile.model.Charge

val pricingServiceModule = module {
  factory { (data: EstimatedPricingConfiguration) ->
    EstimatedPricingScreenModel(
      data,
      get()
    )
  }
  // Registered under the FeeItemsScreenModel interface, so requesting that type yields an
  // ActualFeeInformationScreenModel built from the passed charges.
  factory<FeeItemsScreenModel> { (data: List<@JvmSuppressWildcards Charge>) ->
    ActualFeeInformationScreenModel(
      data,
    )
  }
  factory<PricingSource> { (data: FeeConfiguration) ->
    ActualFeeLabelProducer(
      data
    )
  }
}
