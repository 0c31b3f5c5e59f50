package chi.mobile.model.enums

/**
 * How a reservation is guaranteed; the app's models use the web API's constants (CREDIT_CARD,
 * CENTRALLY_BILLED, LOYALTY_POINTS, PRE_PAYMENT ...).
 */
typealias GuaranteeMethod = com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod
