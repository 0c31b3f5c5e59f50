/*
 * Declares Koin factories for the two statement screen models. Each model is built from a
 * GardaTroJavaService and a GuestProfileFlowService, which are resolved from the calling scope
 * with no qualifier and no parameters. The module is reached through the DorraNorStatementsModule
 * getter.
 */
package dorranor.di

import app.guestprofile.GuestProfileFlowService
import app.loyalty3.GardaTroJavaService
import chi.mobile.feature.dorranor.statements.detail.ActualDorraNorStatementScreenModel
import chi.mobile.feature.dorranor.statements.detail.DorraNorStatementScreenModel
import chi.mobile.feature.dorranor.statements.listing.ActualDorraNorStatementsScreenModel
import chi.mobile.feature.dorranor.statements.listing.DorraNorStatementsScreenModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val statementsModule: Module = module {
  // Lookups of the detail model must supply parameters, because the builder reads a String at
  // index 0 as the statement period start date and fails if that value is missing or is not a
  // String.
  factory<DorraNorStatementScreenModel> { parameters -> createDetailViewModel(this, parameters) }
  // Registered as a factory with no secondary types, so each lookup builds a new listing model.
  factory<DorraNorStatementsScreenModel> { createListingViewModel(this) }
}

private fun createDetailViewModel(factory: Scope, parameters: ParametersHolder): DorraNorStatementScreenModel {
  // A new detail model is created for each lookup and keeps the start date it was given.
  return ActualDorraNorStatementScreenModel(
    statementPeriodStartDate = parameters.elementAt(0, String::class),
    dorraNorService = factory.get(GardaTroJavaService::class, null, null),
    guestProfileService = factory.get(GuestProfileFlowService::class, null, null),
  )
}

private fun createListingViewModel(factory: Scope): DorraNorStatementsScreenModel {
  return ActualDorraNorStatementsScreenModel(
    guestProfileService = factory.get(GuestProfileFlowService::class, null, null),
    dorraNorService = factory.get<GardaTroJavaService>(GardaTroJavaService::class, null, null),
  )
}

val DorraNorStatementsModule: Module
  get() = statementsModule
