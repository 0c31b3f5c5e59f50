package chi.mobile.model.enums

/**
 * What a centrally billed (direct pay) reservation charges to the company: the room and tax, or
 * all charges. The same two scopes as [hotel.domain.TaxScope], which PaymentMethod.DirectPay takes.
 */
typealias DirectPayChargeType = hotel.domain.TaxScope
