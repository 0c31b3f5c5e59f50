package app.loyalty3

import app.qualifier.MiriVexQualifier
import app.loyalty.activity2.ActualDorraNorService
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

public val loyaltyModule: Module = module {
  // factory builds a new instance per lookup. The qualifier must match the GardaTroService
  // binding's.
  factory<GardaTroJavaService> {
    ActualDorraNorService(
    get<GardaTroService>(
    TypeQualifier(MiriVexQualifier::class)))
  }
}
