package app.model

/** Route of the list of the company's brands (AboutBrandsBridgeActivity). */
data object AboutBrands : NavRoute
