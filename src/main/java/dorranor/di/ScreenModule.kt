package dorranor.di

import app.model.StatementDetailRoute
import app.model.StatementsListingRoute
import screen.dsl.c_2
import chi.mobile.feature.dorranor.statements.detail.DorraNorStatementDetailScreen
import chi.mobile.feature.dorranor.statements.listing.DorraNorStatementsScreen
import app.screenkey.a_2

private val screenModule: (c_2) -> Unit = c6.a { defineScreenModule(this) }

private fun defineScreenModule(registry: c_2) {
  val factory0: (StatementsListingRoute) -> a_2 = { route ->
    createFirstFactory(route)
  }
  // Screens are looked up by route class, so each route type maps to exactly one factory.
  registry.b().put(StatementsListingRoute::class, factory0)

  val factory1: (StatementDetailRoute) -> a_2 = { route ->
    createDetailFactory(route)
  }
  registry.b().put(StatementDetailRoute::class, factory1)
}

/**
 * The listing route is not used, because the screen takes no arguments.
 */
private fun createFirstFactory(route: StatementsListingRoute): a_2 {
  return DorraNorStatementsScreen()
}

/**
 * Only statementId is carried over from the route into the detail screen.
 */
private fun createDetailFactory(route: StatementDetailRoute): a_2 {
  return DorraNorStatementDetailScreen(statementId = route.statementId)
}

val DorraNorStatementsScreenModule: (c_2) -> Unit
  get() = screenModule
