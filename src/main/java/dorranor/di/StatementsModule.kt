package dorranor.di

import app.guestprofile.GuestProfileFlowService
import app.loyalty3.GardaTroJavaService
import chi.mobile.feature.dorranor.statements.detail.ActualDorraNorStatementScreenModel
import chi.mobile.feature.dorranor.statements.detail.DorraNorStatementScreenModel
import chi.mobile.feature.dorranor.statements.listing.ActualDorraNorStatementsScreenModel
import chi.mobile.feature.dorranor.statements.listing.DorraNorStatementsScreenModel

private val statementsModule: mn0.a_2 = un0.b { defineModule(this) }

private fun defineModule(module: mn0.a_2) {
  val qualifier0 = qn0.d_2.a()
  // Builds a new detail screen model every time this definition runs.
  val definition0: (sn0.b_2, on0.a_2) -> DorraNorStatementScreenModel = { factory, parameters ->
    createDetailViewModel(factory, parameters)
  }
  // Registered with the Factory kind and no secondary types, so each lookup runs definition0
  // again.
  val factory0 = kn0.a_2(
    in0.b_2(
      qualifier0,
      DorraNorStatementScreenModel::class,
      null,
      definition0,
      in0.d_2.Factory,
      emptyList()
    )
  )
  module.h(factory0)
  in0.e_2(module, factory0)

  val qualifier1 = qn0.d_2.a()
  val definition1: (sn0.b_2, on0.a_2) -> DorraNorStatementsScreenModel = { factory, parameters ->
    createListingViewModel(factory, parameters)
  }
  val factory1 = kn0.a_2(
    in0.b_2(
      qualifier1,
      DorraNorStatementsScreenModel::class,
      null,
      definition1,
      in0.d_2.Factory,
      emptyList()
    )
  )
  module.h(factory1)
  in0.e_2(module, factory1)
}

/**
 * Parameter index 0 must be a String, the statement period start date; the two services are
 * resolved from the container with no qualifier.
 */
private fun createDetailViewModel(factory: sn0.b_2, parameters: on0.a_2): DorraNorStatementScreenModel {
  return ActualDorraNorStatementScreenModel(
    statementPeriodStartDate = parameters.a(0, String::class),
    statementJavaService = factory.e(GardaTroJavaService::class, null, null),
    guestProfileFlowService = factory.e(GuestProfileFlowService::class, null, null),
  )
}

/**
 * Takes no lookup parameters, unlike the detail model; both services are resolved from the
 * container.
 */
private fun createListingViewModel(factory: sn0.b_2, parameters: on0.a_2): DorraNorStatementsScreenModel {
  return ActualDorraNorStatementsScreenModel(
    guestProfileFlowService = factory.e(GuestProfileFlowService::class, null, null),
    statementJavaService = factory.e<GardaTroJavaService>(GardaTroJavaService::class, null, null),
  )
}

val DorraNorStatementsModule: mn0.a_2
  get() = statementsModule
