package app.loyalty3

import app.guest.promotion.GuestPromotion
import app.loyalty.activity2.DorraNorService
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

public val loyaltyModule: Module = module {
  // factory builds a new instance per lookup. The qualifier must match the GardaTroService
  // binding's.
  factory<GardaTroJavaService> {
    DorraNorService(
    get<GardaTroService>(
    TypeQualifier(GuestPromotion::class)))
  }
}
