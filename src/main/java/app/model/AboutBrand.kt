package app.model

/** Route of one brand's about page (AboutBrandBridgeActivity), by brand and product code. */
data class AboutBrand(
    val brandCode: String,
    val productCode: String? = null,
) : NavRoute
