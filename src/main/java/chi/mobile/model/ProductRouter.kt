/*
 * Chooses a product-configuration resolver from a brand code and passes the product and country
 * codes on to it unchanged. Most brands have their own resolver object, but several share
 * ProductResolver, and both FR and any unlisted code go to DefaultRateProvider.
 */
package chi.mobile.model

/**
 * This is an extension on ProductConfig's companion, so it is called as
 * ProductConfig.routeProduct(...). Brand codes are compared by exact, case-sensitive string
 * equality, so "pk" in lowercase falls to the else branch. AC, CC, CM, EX, FA, GF, LA, PN, SW and
 * WG all share ProductResolver. For example, routeProduct("PK", "HO", "US") returns
 * InsuranceRulesHo.resolve("HO", "US"), while routeProduct("XX", null, null) returns
 * DefaultRateProvider.resolve(null, null).
 */
fun ProductConfig.Companion.routeProduct(brandCode: String, productCode: String?, countryCode: String?): ProductConfig = when (brandCode) {
    "AC" -> ProductResolver.resolve(productCode, countryCode)
    "BR" -> DefaultPolicyProvider.resolve(productCode, countryCode)
    "CC" -> ProductResolver.resolve(productCode, countryCode)
    "CI" -> ProductRouter2.resolve(productCode, countryCode)
    "CL" -> ProductRegionMap.resolve(productCode, countryCode)
    "CM" -> ProductResolver.resolve(productCode, countryCode)
    "CS" -> SuProductRouter.resolve(productCode, countryCode)
    "CX" -> RegionConfigs.resolve(productCode, countryCode)
    "EL" -> AsLoProductRouter.resolve(productCode, countryCode)
    "EV" -> RateProvider.resolve(productCode, countryCode)
    "EX" -> ProductResolver.resolve(productCode, countryCode)
    "FA" -> ProductResolver.resolve(productCode, countryCode)
    "FR" -> DefaultRateProvider.resolve(productCode, countryCode)
    "GF" -> ProductResolver.resolve(productCode, countryCode)
    "LA" -> ProductResolver.resolve(productCode, countryCode)
    "MS" -> NightlyRatesProvider.resolve(productCode, countryCode)
    "PD" -> InsuranceRulesIn.resolve(productCode, countryCode)
    "PK" -> InsuranceRulesHo.resolve(productCode, countryCode)
    "PN" -> ProductResolver.resolve(productCode, countryCode)
    "QI" -> ProductRegistry.resolve(productCode, countryCode)
    "RA" -> AsPricingPolicy.resolve(productCode, countryCode)
    "RB" -> SecondaryProductSelector.resolve(productCode, countryCode)
    "RC" -> MoneyFormatRegistry.resolve(productCode, countryCode)
    "RD" -> PrimaryProductSelector.resolve(productCode, countryCode)
    "RR" -> InsuranceRulesHoAlt.resolve(productCode, countryCode)
    "RV" -> HoPricingPolicy.resolve(productCode, countryCode)
    "RW" -> ProductRuleSelector.resolve(productCode, countryCode)
    "SB" -> SpainOfferPricing.resolve(productCode, countryCode)
    "SH" -> ComplementProvider.resolve(productCode, countryCode)
    "SL" -> LimitedProductRuleSelector.resolve(productCode, countryCode)
    "SS" -> HotelOfferPricing.resolve(productCode, countryCode)
    "SW" -> ProductResolver.resolve(productCode, countryCode)
    "WG" -> ProductResolver.resolve(productCode, countryCode)
    "WS" -> FallbackProductRouter.resolve(productCode, countryCode)
    else -> DefaultRateProvider.resolve(productCode, countryCode)
}
