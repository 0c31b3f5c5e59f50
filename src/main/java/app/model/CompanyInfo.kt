package app.model

/** Route of the member's company information (CompanyInfoBridgeActivity). */
data object CompanyInfo : NavRoute
